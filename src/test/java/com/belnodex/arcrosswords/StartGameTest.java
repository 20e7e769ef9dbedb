/*
 * Robolectric test that launches whatever activity the manifest's launcher entry names, after the
 * application class has run its onCreate, and checks the first screen. It prints the app name, the
 * menu buttons, the sound state and the progress as a readable trace. It asserts that the menu
 * views are shown, that the daily award dialog opened and that the intro sound played.
 */
package com.belnodex.arcrosswords;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.belnodex.arcrosswords.dialogs.DailyAwardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the game as a player does, from the launcher entry of the manifest, and prints the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

    @Test
    public void launcherShowsMainMenuAndPlaysIntro() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fails when the manifest names another application class, since the whole start-up
        // sequence lives in GameApplication.
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up from the intent rather than named here, so the test
        // follows the manifest.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("== " + app.getString(R.string.app_name) + " (" + launcher.getSimpleName() + ")");
        System.out.println("logo shown: " + menu.findViewById(R.id.logo).isShown());
        for (int id : new int[]{R.id.homeBtn1, R.id.homeBtn2, R.id.homeBtn3}) {
            Button button = menu.findViewById(id);
            assertTrue(button.isShown());
            System.out.println("button: " + button.getText());
        }
        assertTrue(menu.findViewById(R.id.sound_btn).isShown());
        System.out.println("sound button: " + (GameSettings.sound ? "on" : "off"));
        System.out.println("hints: " + GameSettings.hints + ", level: " + GameSettings.level + ", stars: " + GameSettings.stars);
        // Only the most recent dialog is checked, so any dialog opened after the award would fail
        // this.
        boolean award = ShadowDialog.getLatestDialog() instanceof DailyAwardDialog;
        System.out.println("daily award shown: " + award);
        assertTrue(award);
        // Reads SoundManager's pool through TestSupport.sounds; the intro must already have played
        // during setup.
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.intro));
    }
}
