/*
 * Lists ten packs, each unlocked by the player's total star count. onStart runs on every return to
 * the screen: for each pack it compares GameSettings.stars with that pack's threshold. An open
 * pack shows the sum of stars stored for its nine grids, and a locked pack shows the threshold.
 * The same loop attaches a click listener that opens PackActivity with the "_pack" extra, or shows
 * the locked dialog with the threshold. The Realm instance is opened in onCreate and closed in
 * onDestroy.
 */
package com.belnodex.arcrosswords.ui.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.dialogs.LockedDialog;
import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.storage.PreferencesStore;
import com.belnodex.arcrosswords.ads.AdManager;
import com.belnodex.arcrosswords.utils.ScreenHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

public class SetsActivity extends AppCompatActivity {

    TextView tvTitle;

    TextView tvStars;

    PackView pack1;
    PackView pack2;
    PackView pack3;
    PackView pack4;
    PackView pack5;
    PackView pack6;
    PackView pack7;
    PackView pack8;
    PackView pack9;
    PackView pack10;

    View back;

    Realm realm;

    LockedDialog lockedDialog;

    // Stars needed to unlock each set
    private static final int[] starThresholds = new int[]{0, 18, 38, 58, 78, 100, 123, 148, 173, 200};

    /**
     * Maps pack numbers 1 to 10 to their bound views and returns null for any other number.
     * onStart only passes 1 to 10.
     */
    public PackView getPackView(int setNum) {
        PackView packView = null;

        switch (setNum) {
            case 1:
                packView = pack1;
                break;
            case 2:
                packView = pack2;
                break;
            case 3:
                packView = pack3;
                break;
            case 4:
                packView = pack4;
                break;
            case 5:
                packView = pack5;
                break;
            case 6:
                packView = pack6;
                break;
            case 7:
                packView = pack7;
                break;
            case 8:
                packView = pack8;
                break;
            case 9:
                packView = pack9;
                break;
            case 10:
                packView = pack10;
                break;
        }
        return packView;
    }

    @Override
    public void onBackPressed() {
        SoundManager.playSound(SoundManager.clickSound);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setupWindow(this);
        setContentView(R.layout.activity_sets);
        ButterKnife.bind(this);
        // Called after binding, so the layout is already in place.
        AdManager.setup(this);

        realm = Realm.getDefaultInstance();

        lockedDialog = new LockedDialog(SetsActivity.this, getString(R.string.setLockedTitle), getString(R.string.setLockedBody));

        back.setOnClickListener((View v) -> onBackPressed());

        tvTitle.setText(getString(R.string.packs));
    }

    @Override
    protected void onPause() {
        PreferencesStore.savePreferences(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        tvStars.setText("" + GameSettings.stars);

        // Runs on each start, so unlocks and star totals earned in deeper screens show up on
        // return.
        for (int i = 1; i <= 10; i++) {
            int packId = getResources().getIdentifier("pack" + i, "string", getPackageName());

            // Copies into final locals so each listener captures its own pack's values, not the
            // loop variable.
            final int threshold = starThresholds[i - 1];
            final int packNumber = i;
            if (GameSettings.stars >= threshold) {
                RealmQuery<Grid> query = realm.where(Grid.class);
                // between includes both ends, so pack 4 sums grids 28 to 36, matching
                // PackActivity's offset of (pack - 1) * 9.
                query.between("num", (packNumber * 9) - 8, (packNumber * 9));
                // sum returns a Number, which is truncated to int for display.
                int packStars = query.sum("stars").intValue();
                getPackView(i).setContent(getString(packId), packStars, true);

            } else {
                getPackView(i).setContent(getString(packId), threshold, false);
            }

            getPackView(i).setOnClickListener((View v) -> {
                // Stars are checked again when the pack is tapped, not taken from the state drawn
                // in onStart.
                if (GameSettings.stars >= threshold) {
                    SoundManager.playSound(SoundManager.clickSound);
                    Intent intent = new Intent(SetsActivity.this, PackActivity.class);
                    intent.putExtra("_pack", packNumber);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    if (!lockedDialog.isShowing()) {
                        SoundManager.playSound(SoundManager.errorSound);
                        // The body is rebuilt on each locked tap so it ends with this pack's star
                        // threshold.
                        lockedDialog.setBody(getString(R.string.setLockedBody) + "\n" + "وجمع " + threshold + " نجمة");
                        lockedDialog.show();
                    }
                }
            });
        }
    }
}
