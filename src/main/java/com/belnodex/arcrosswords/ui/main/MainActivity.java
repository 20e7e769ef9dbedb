/*
 * Runs the home menu. Once the intro sound has started, it wires the four clickable views and
 * grants the daily hint. On each resume it hides the logo, the three buttons and the sound toggle,
 * then brings them back one after another from a background thread. Button 1 slides everything out
 * and opens the sets screen through a Handler after a delay, button 2 opens a store dialog, and
 * button 3 slides out and opens more games. Shared values live in GameSettings, and
 * PreferencesStore.savePreferences is called in onPause.
 */
package com.belnodex.arcrosswords.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.dialogs.DailyAwardDialog;
import com.belnodex.arcrosswords.storage.PreferencesStore;
import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.utils.AppLinks;
import com.belnodex.arcrosswords.utils.ScreenHelper;
import com.belnodex.arcrosswords.ui.groups.SetsActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

  View homeBtn1;
  View homeBtn2;
  View homeBtn3;
  View logoImage;
  View soundView;

  /**
   * Null until the first homeBtn1 tap creates it, which is why onDestroy checks it before
   * clearing.
   */
  Handler handler;

  /**
   * Sleeps on a worker thread and posts each animation to the UI thread, so the menu stays
   * responsive. Measured from the call, the logo starts at 300 ms, the buttons at 1500, 2000 and
   * 2500 ms, and the sound toggle at 3000 ms. onResume made the views transparent, so each one
   * appears only when its animation plays.
   */
  private void startEntryAnimations() {
    new Thread(() -> {
      ScreenHelper.sleep(300);
      runOnUiThread(() -> YoYo.with(Techniques.BounceInDown).duration(1200).playOn(logoImage));
      ScreenHelper.sleep(1200);
      runOnUiThread(() -> YoYo.with(Techniques.FadeIn).duration(500).playOn(homeBtn1));
      ScreenHelper.sleep(500);
      runOnUiThread(() -> YoYo.with(Techniques.FadeIn).duration(500).playOn(homeBtn2));
      ScreenHelper.sleep(500);
      runOnUiThread(() -> YoYo.with(Techniques.FadeIn).duration(500).playOn(homeBtn3));
      ScreenHelper.sleep(500);
      runOnUiThread(() -> YoYo.with(Techniques.BounceInUp).duration(800).playOn(soundView));
    }).start();
  }

  /**
   * All five views leave at once over 600 ms, each toward a different edge. onResume replays the
   * entry animations when the menu comes back.
   */
  private void slideOutViews() {
    YoYo.with(Techniques.SlideOutUp).duration(600).playOn(logoImage);
    YoYo.with(Techniques.SlideOutRight).duration(600).playOn(homeBtn1);
    YoYo.with(Techniques.SlideOutLeft).duration(600).playOn(homeBtn2);
    YoYo.with(Techniques.SlideOutRight).duration(600).playOn(homeBtn3);
    YoYo.with(Techniques.SlideOutDown).duration(600).playOn(soundView);
  }

  /**
   * Needs the views bound first. Only the sound toggle plays no click sound.
   */
  private void setupClickListeners() {

    homeBtn1.setOnClickListener(view -> {
      SoundManager.playSound(SoundManager.clickSound);
      slideOutViews();
      openActivityDelayed(SetsActivity.class, 500);
    });

    homeBtn2.setOnClickListener(view -> {
      SoundManager.playSound(SoundManager.clickSound);
      AppLinks.showStoreDialog(this);
    });

    homeBtn3.setOnClickListener(view -> {
      SoundManager.playSound(SoundManager.clickSound);
      slideOutViews();
      AppLinks.openMoreGames(this);
    });

    // Sets the icon to match the stored flag before any tap, since the listener below changes it
    // only on a toggle.
    soundView.setBackgroundResource(GameSettings.sound ? R.drawable.sound_on : R.drawable.sound_off);
    soundView.setOnClickListener(view -> {
      GameSettings.sound = !GameSettings.sound;
      int res = GameSettings.sound ? R.drawable.sound_on : R.drawable.sound_off;
      soundView.setBackgroundResource(res);
    });
  }

  /**
   * setupWindow runs before setContentView, and ButterKnife.bind runs before the listeners, which
   * use the bound fields.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    ScreenHelper.setupWindow(this);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    while (!SoundManager.playSound(SoundManager.introSound)) ScreenHelper.sleep(50);

    // Reached only after SoundManager.playSound has returned true for the intro sound. It is
    // retried every 50 ms, so the UI thread waits until then.
    setupClickListeners();
    showDailyAward();
  }

  /**
   * The first start of a calendar day awards one hint and shows it. The day is kept with the
   * settings, so later starts that day show nothing.
   */
  private void showDailyAward() {
    // Locale.US keeps the digits and pattern the same on every device locale, so the stored string
    // compares equal on later starts.
    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    // equals on a null awardDay is false, so a first run gets the award.
    if (today.equals(GameSettings.awardDay)) return;
    // The day and hint count change only in memory here. onPause then calls
    // PreferencesStore.savePreferences.
    GameSettings.awardDay = today;
    GameSettings.hints++;
    new DailyAwardDialog(this).show();
  }

  @Override
  protected void onPause() {
    PreferencesStore.savePreferences(this);
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // A start still pending when the menu closes is dropped.
    if (handler != null) handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();

    // Hidden on every resume, including the return from a screen opened by a button, so the staged
    // entry animations replay each time.
    homeBtn1.setAlpha(0f);
    homeBtn2.setAlpha(0f);
    logoImage.setAlpha(0f);
    homeBtn3.setAlpha(0f);
    soundView.setAlpha(0f);

    startEntryAnimations();
  }

  private void openActivityDelayed(Class<?> activityClass, int delay) {

    // Created once, on first use, and then reused. It is created from a click listener on the main
    // thread, so the delayed start runs there. A start still pending from an earlier tap is
    // replaced, so one screen opens.
    if (handler == null) {
      handler = new Handler();
    }
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(() -> {
      // Runs after delay ms, which is 500 for button 1, while the 600 ms slide-out is still
      // playing.
      startActivity(new Intent(this, activityClass));
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }, delay);
  }
}
