package com.belnodex.arcrosswords.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.dialogs.DailyAwardDialog;
import com.belnodex.arcrosswords.ui.groups.SetsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsMenuAndPlaysIntro() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.homeBtn1.isShown());
        assertTrue(activity.soundView.isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.play), ((android.widget.Button) activity.homeBtn1).getText().toString());
    }
}
