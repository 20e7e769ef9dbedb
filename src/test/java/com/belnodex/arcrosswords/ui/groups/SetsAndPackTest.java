/*
 * Robolectric checks of the set list and pack screens. Each test seeds stars into stored grids
 * through a Realm transaction and sets the static GameSettings counters. It then starts
 * SetsActivity or PackActivity and reads their public view fields. Clicks on open items are
 * checked through the Intent that Robolectric records for the next started activity. Clicks on
 * locked items are checked through the newest dialog.
 */
package com.belnodex.arcrosswords.ui.groups;

import static com.belnodex.arcrosswords.TestSupport.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.dialogs.LockedDialog;
import com.belnodex.arcrosswords.ui.gird.GridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SetsAndPackTest {

    @Test
    public void openSetsShowTheirGridsStarsAndLockedSetsTheirThreshold() {
        // The stars are set inside executeTransaction, which in the Realm stub writes the stored
        // tables to its file once the lambda returns.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            grid(1).setStars(3);
            grid(9).setStars(2);
            grid(10).setStars(1);
            grid(19).setStars(3);
        });
        // The grids above hold 3+2+1+3 = 9 stars, yet the counter must read 20, so the screen has
        // to take its total from GameSettings.stars and not from the grids.
        GameSettings.stars = 20;
        SetsActivity sets = Robolectric.setupActivity(SetsActivity.class);
        assertEquals("20", sets.tvStars.getText().toString());
        assertPack(sets.pack1, true, "5");
        assertPack(sets.pack2, true, "1");
        // A locked pack's subtitle is its threshold. 38 and 200 are above the 20 stars set here,
        // while pack2's threshold of 18, named in the next test, is not, so pack2 is open.
        assertPack(sets.pack3, false, "38");
        assertPack(sets.pack10, false, "200");
    }

    @Test
    public void lockedSetNamesItsThresholdAndOpenSetOpensItsPack() {
        SetsActivity sets = Robolectric.setupActivity(SetsActivity.class);
        sets.pack2.performClick();
        assertLockedDialogSays("18");

        sets.pack1.performClick();
        Intent pack = shadowOf(sets).getNextStartedActivity();
        assertEquals(PackActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals(1, pack.getIntExtra("_pack", 0));
    }

    @Test
    public void packShowsGridsOpenUpToLevelWithTheirStars() {
        Realm.getDefaultInstance().executeTransaction(realm -> grid(11).setStars(2));
        GameSettings.level = 12;
        // Pack 2's third grid opens grid 12, so its first four grids are 10 to 13. 11 shows its
        // two stars, 10 and 12 are open up to level 12, and 13 is locked.
        PackActivity pack = Robolectric.buildActivity(PackActivity.class, new Intent().putExtra("_pack", 2)).setup().get();
        assertEquals(pack.getString(R.string.pack2), pack.tvTitle.getText().toString());
        assertBackground(R.drawable.level_open, pack.grid1);
        assertBackground(R.drawable.level_star_2, pack.grid2);
        assertBackground(R.drawable.level_open, pack.grid3);
        assertBackground(R.drawable.level_locked, pack.grid4);

        pack.grid4.performClick();
        assertLockedDialogSays(pack.getString(R.string.gridLockedBody));

        pack.grid3.performClick();
        Intent grid = shadowOf(pack).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(12, grid.getIntExtra("_grid", 0));
    }

    private static void assertPack(PackView view, boolean open, String number) {
        assertEquals(open, view.open);
        assertEquals(number, view.subtitle);
        assertBackground(open ? R.drawable.pack_open : R.drawable.pack_locked, view);
    }

    private static void assertBackground(int drawable, android.view.View view) {
        assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    /**
     * Dismissing the dialog keeps a later check from passing on it when a click opens no dialog:
     * getLatestDialog would still return this one, but isShowing would be false.
     */
    private static void assertLockedDialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LockedDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.diagBody)).getText().toString().contains(text));
        dialog.dismiss();
    }
}
