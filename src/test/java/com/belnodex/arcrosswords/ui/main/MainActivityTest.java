/*
 * Robolectric checks of the main menu and of the back control on every screen. Settings and
 * progress live in static GameSettings fields. The tests that need them to outlive a start pause
 * the ActivityController, call TestSupport.restart and then assert that the kept value is back.
 * The play button's delayed start is reached through TestSupport.idle, and played sounds are read
 * through TestSupport.sounds.
 */
package com.belnodex.arcrosswords.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.TestSupport;
import com.belnodex.arcrosswords.dialogs.DailyAwardDialog;
import com.belnodex.arcrosswords.ui.gird.GridActivity;
import com.belnodex.arcrosswords.ui.groups.PackActivity;
import com.belnodex.arcrosswords.ui.groups.SetsActivity;
import com.belnodex.arcrosswords.ui.quiz.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void soundButtonFlipsSettingAndIconAndIsKeptAfterRestart() {
        // buildActivity keeps the controller so the activity can be paused later; setupActivity
        // gives only the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        assertEquals(R.drawable.sound_on, shadowOf(menu.soundView.getBackground()).getCreatedFromResId());

        menu.soundView.performClick();
        assertFalse(GameSettings.sound);
        assertEquals(R.drawable.sound_off, shadowOf(menu.soundView.getBackground()).getCreatedFromResId());

        controller.pause();
        // The static field is set back to true before the restart, so the assertion after it
        // passes only if the restart reloads the false kept from before.
        GameSettings.sound = true;
        TestSupport.restart();
        assertFalse(GameSettings.sound);
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(R.drawable.sound_off, shadowOf(again.soundView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void playButtonOpensSetsAfterTheSlideOut() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.homeBtn1.performClick();
        // Right after the click nothing has started; SetsActivity is only started once 500 ms have
        // been idled, after the slide-out.
        assertNull(shadowOf(menu).getNextStartedActivity());
        TestSupport.idle(500);
        assertEquals(SetsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreGamesOpensTheLinkOfTheLinksNode() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.homeBtn3.performClick();
        Intent link = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/games", link.getDataString());
    }

    @Test
    public void dailyAwardIsShownOnceADayWithItsHint() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(award instanceof DailyAwardDialog && award.isShowing());
        assertEquals(GameSettings.START_HINTS + 1, GameSettings.hints);

        controller.pause();
        // Clearing the recorded dialogs makes the null check below see only what the second start
        // shows.
        ShadowDialog.reset();
        TestSupport.restart();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Hints stay at START_HINTS + 1, so the award was not given a second time on the same day.
        assertEquals(GameSettings.START_HINTS + 1, GameSettings.hints);
    }

    @Test
    public void backViewOfEachScreenClicksAndLeaves() {
        // The stars and level are high enough that the pack and grid opened below are not locked;
        // 200 is the highest pack threshold asserted in SetsAndPackTest.
        GameSettings.stars = 200;
        GameSettings.level = 90;
        check(Robolectric.setupActivity(SetsActivity.class), R.id.packsBack);
        check(Robolectric.buildActivity(PackActivity.class, new Intent().putExtra("_pack", 2)).setup().get(), R.id.packBack);
        check(Robolectric.buildActivity(GridActivity.class, new Intent().putExtra("_grid", 3)).setup().get(), R.id.gridBack);
        check(Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("_grid", 3).putExtra("_word", 0)).setup().get(), R.id.quizBack);
    }

    private static void check(Activity screen, int back) {
        // The played list is cleared first so only the back click's sound is looked for.
        TestSupport.sounds().clearPlayed();
        screen.findViewById(back).performClick();
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.click));
        assertTrue(screen.isFinishing());
    }
}
