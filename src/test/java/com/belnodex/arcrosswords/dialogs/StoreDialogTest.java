/*
 * Robolectric tests of the store dialog, opened from the main menu and from the quiz screen.
 * Offers are found by their visible text, so the tests follow the list as entries disappear and
 * come back. tap opens a fresh dialog each time and checks that tapping an entry closes it. The
 * tests read and change the static fields of GameSettings and RewardManager directly, and one
 * restarts the application to check that the state survives.
 */
package com.belnodex.arcrosswords.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.TestSupport;
import com.belnodex.arcrosswords.rewards.RewardManager;
import com.belnodex.arcrosswords.ui.main.MainActivity;
import com.belnodex.arcrosswords.ui.quiz.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreDialogTest {

    /**
     * Offer n's text is OFFERS[n - 1]; its place in the dialog can shift because claimed offers
     * drop out.
     */
    private static final int[] OFFERS = {R.string.store1, R.string.store2, R.string.store3, R.string.store4, R.string.store5};

    private ActivityController<MainActivity> controller;
    private Activity menu;

    private void startMenu() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        menu = controller.get();
    }

    /** Opens the store from the menu and lists its offers by their words. */
    private List<String> offers() {
        // homeBtn2 is the menu button that opens the store.
        menu.findViewById(R.id.homeBtn2).performClick();
        ViewGroup body = ShadowDialog.getLatestDialog().findViewById(R.id.storeBody);
        List<String> offers = new ArrayList<>();
        for (int i = 0; i < body.getChildCount(); i++)
            offers.add(((TextView) body.getChildAt(i).findViewById(R.id.itemTxt)).getText().toString());
        return offers;
    }

    /** Opens the store and taps offer n. */
    private void tap(int n) {
        // An offer not listed gives index -1; getChildAt(-1) then returns null and the click
        // fails.
        int index = offers().indexOf(menu.getString(OFFERS[n - 1]));
        ViewGroup body = ShadowDialog.getLatestDialog().findViewById(R.id.storeBody);
        body.getChildAt(index).performClick();
        // Every tap closes the dialog, whether the offer paid or not.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private boolean listed(int n) {
        return offers().contains(menu.getString(OFFERS[n - 1]));
    }

    @Test
    public void storeListsOffersByTheirStateAndPaidOffersAddHints() {
        startMenu();
        // A new player sees all five offers.
        assertEquals(5, offers().size());
        int hints = GameSettings.hints;

        // Offer two pays two hints at once, opens its link, and is gone from the list afterwards.
        tap(2);
        assertEquals(hints + 2, GameSettings.hints);
        Intent link = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertFalse(listed(2));

        // Offer four pays nothing on the first tap and stays listed. The second tap pays four,
        // making six in all, and hides it.
        tap(4);
        assertEquals(hints + 2, GameSettings.hints);
        assertTrue(listed(4));
        tap(4);
        assertEquals(hints + 6, GameSettings.hints);
        assertFalse(listed(4));
        // Moving the last payment a full day back makes the current time minus fourthOfferTime at
        // least DAY_MILLIS, so offer four is listed again.
        RewardManager.fourthOfferTime -= 24 * 60 * 60 * 1000L;
        assertTrue(listed(4));

        // Offer five likewise pays only on its second tap, two hints, and then disappears.
        tap(5);
        assertEquals(hints + 6, GameSettings.hints);
        tap(5);
        assertEquals(hints + 8, GameSettings.hints);
        assertFalse(listed(5));

        // The pause saves the state before the restart reloads it. Afterwards offers two and five
        // stay gone while four is back, leaving one, three and four, and the eight extra hints
        // remain.
        controller.pause();
        TestSupport.restart();
        startMenu();
        assertEquals(3, offers().size());
        assertEquals(hints + 8, GameSettings.hints);
    }

    @Test
    public void withoutANetworkOffersPayNothingAndOfferFourSaysSo() {
        startMenu();
        // With no active network, RewardManager.isActionAvailable returns false.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int hints = GameSettings.hints;
        // Offer four shows the appError toast and leaves its progress at 0.
        tap(4);
        assertEquals(menu.getString(R.string.appError), ShadowToast.getTextOfLatestToast());
        assertEquals(0, RewardManager.fourthOfferProgress);
        // Offer two then pays nothing and stays listed.
        tap(2);
        assertEquals(hints, GameSettings.hints);
        assertTrue(listed(2));
    }

    /** Offer one shows the rewarded video that the quiz screen loaded, also after a pause; its reward is a hint. */
    @Test
    public void rewardedVideoOnTheQuizScreenAddsAHint() {
        // Grid 1, word 0 is opened directly through the intent extras.
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("_grid", 1).putExtra("_word", 0)).setup();
        QuizActivity quiz = controller.get();
        // Three seconds of looper time let the quiz screen load its ads, the rewarded video
        // included.
        TestSupport.idle(3000);
        // The loaded video has to stay usable across a pause and resume.
        controller.pause().resume();
        ViewGroup banner = quiz.findViewById(R.id.viewInBottom);
        // Exactly one banner after the resume, so resuming adds no second banner.
        assertEquals(1, banner.getChildCount());
        int hints = GameSettings.hints;
        // Tapping the hint counter opens the store.
        quiz.findViewById(R.id.quizHintNum).performClick();
        ViewGroup body = ShadowDialog.getLatestDialog().findViewById(R.id.storeBody);
        // Child 0 is offer one; its reward arrives during the click and adds one hint.
        body.getChildAt(0).performClick();
        assertEquals(hints + 1, GameSettings.hints);
        // The counter text changes later, on work outside the click, so it is polled in real time.
        TestSupport.waitFor(() -> (hints + 1 + "").equals(((TextView) quiz.findViewById(R.id.quizHintNum)).getText().toString()));
    }
}
