/*
 * Shows one crossword word's question and lets the player solve it on a KeysView. onCreate reads
 * the grid number, word index and shown positions from the intent, opens Realm and finds the word.
 * It then fills the header, question, keyboard and help buttons in that order. The board status is
 * written back to the word inside Realm transactions, by the win listener and by QuizKeysListener
 * on hints and errors. Hints are a shared count in GameSettings: the help buttons spend them, and
 * the store dialog or a rewarded video adds them.
 */
package com.belnodex.arcrosswords.ui.quiz;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.ads.AdManager;
import com.belnodex.arcrosswords.storage.DatabaseInitializer;
import com.belnodex.arcrosswords.storage.PreferencesStore;
import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.data.models.Word;
import com.belnodex.arcrosswords.dialogs.StoreDialog;
import com.belnodex.arcrosswords.utils.ScreenHelper;
import com.belnodex.arcrosswords.ui.quiz.keysview.KeysView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.realm.Realm;
import io.realm.RealmQuery;

public class QuizActivity extends AppCompatActivity {
  TextView title;
  KeysView keysView;
  ImageView quizPic;
  ImageView quizIco;
  TextView quizTxt;
  Button btnSnd;
  ImageView helpErase;
  ImageView helpExpose;
  View back;
  TextView tvTitle;
  TextView tvHint;
  View icoHint;

  /**
   * Opened in onCreate and closed in onDestroy. currentWord is read and written through it, so it
   * must stay open meanwhile.
   */
  Realm realm;
  Handler handler;

  /**
   * Created only for a sound question and null otherwise, which onPause checks.
   */
  private SoundPlayer audioPlayer;
  StoreDialog hintDialog;
  int gridNumber, wordIndex;
  /**
   * Taken from the shownPos extra, and null when that extra is absent. It is passed as is to
   * KeysView.setPuzzle.
   */
  int[] shownPositions;
  Word currentWord;

  private void setupKeysView() {
    keysView.setPuzzle(currentWord.getA(), currentWord.getL(), currentWord.getS(), shownPositions);

    // On a solve, the final status is saved, result code 50 is set for the caller and the screen
    // closes.
    keysView.setOnWinListener(view -> {
      SoundManager.playSound(SoundManager.winSound);
      realm.executeTransaction(realm -> currentWord.setS(view.getStatus()));

      setResult(50);
      finish();
      AdManager.canShowInterstitial();

    });

    // One object serves as both the status listener and the sound callback.
    QuizKeysListener keysListener = new QuizKeysListener(this);
    keysView.setOnStatusChangeListener(keysListener);
    keysView.setSoundCommunicator(keysListener);

    YoYo.with(Techniques.BounceInUp).duration(1500).playOn(keysView);
  }

  /**
   * Chooses the view by the getK value. ico, pic, txt and snd each fill one view and animate it
   * in. oth picks the image view by file name, and no landing animation runs because v stays null.
   * Any other value shows nothing.
   */
  private void populateQuestion() {
    title.setText(currentWord.getT());
    String note = currentWord.getQ();
    View v = null;

    switch (currentWord.getK()) {
      case "ico":
        quizIco.setImageDrawable(loadAssetDrawable(note));
        v = quizIco;

        break;
      case "pic":
        quizPic.setImageDrawable(loadAssetDrawable(note));
        v = quizPic;

        break;
      case "txt":
        quizTxt.setText(note);
        v = quizTxt;

        break;
      case "snd":
        // Also makes the play button visible and wires it.
        playSound(note);
        v = btnSnd;

        break;
      case "oth":
        showImage(note);

        break;
    }

    Animation animation = AnimationUtils.loadAnimation(this, R.anim.landing);
    if (v != null) v.startAnimation(animation);
  }

  private void showImage(String path) {

    // A path containing .png goes to the icon view, and anything else to the picture view.
    if (path.contains(".png")) quizIco.setImageDrawable(loadAssetDrawable(path));
    else quizPic.setImageDrawable(loadAssetDrawable(path));
  }

  private void playSound(String path) {

    // Turns a note such as bird.ogg into the raw resource name sndbird.
    path = path.replace(".ogg", "");
    path = "snd" + path;

    btnSnd.setVisibility(View.VISIBLE);
    int resId = getResources().getIdentifier(path, "raw", getPackageName());

    audioPlayer = new SoundPlayer(resId, this);

    // Toggles on whether a MediaPlayer is held. A tap while one is held releases it and shows the
    // play icon; otherwise playback starts and the stop icon shows.
    btnSnd.setOnClickListener(view -> {
      if (audioPlayer.hasPlayer()) {
        audioPlayer.release();
        view.setBackgroundResource(R.drawable.play);
      } else {
        audioPlayer.play();
        view.setBackgroundResource(R.drawable.stop);
      }
    });
  }

  /**
   * Runs 3 s after onCreate via handler. A finished rewarded video adds one hint with no 4 s wait.
   */
  private void showAds() {
    ViewGroup adBanner = findViewById(R.id.viewInBottom);
    AdManager.addBannerAd(this, adBanner);
    AdManager.loadRewardedVideo(this, () -> addHints(1, false));
  }

  private void setupHeader() {
    back.setOnClickListener(v -> onBackPressed());
    tvTitle.setText(getString(R.string.gridTitle) + " " + gridNumber);
    tvHint.setText(GameSettings.hints + "");

    // Both the hint count and its icon open the store dialog.
    View.OnClickListener openStore = (v) -> {
      SoundManager.playSound(SoundManager.clickSound);
      hintDialog.show();
    };
    tvHint.setOnClickListener(openStore);
    icoHint.setOnClickListener(openStore);
  }

  /**
   * Each help button costs one hint. With none left, it opens the store dialog unless the dialog
   * is already showing. Erase presses key -1 twice for that single hint.
   */
  private void setupHelpButtons() {
    helpExpose.setOnClickListener((view) -> {
      if (GameSettings.hints >= 1) {
        keysView.revealHint(-1);
        GameSettings.hints--;
        tvHint.setText(GameSettings.hints + "");
      } else if (!hintDialog.isShowing()) hintDialog.show();
    });

    helpErase.setOnClickListener((view) -> {
      if (GameSettings.hints >= 1) {
        keysView.pressKey(-1);
        keysView.pressKey(-1);
        GameSettings.hints--;
        tvHint.setText(GameSettings.hints + "");
      } else if (!hintDialog.isShowing()) hintDialog.show();
    });
  }

  @Override
  public void onBackPressed() {
    SoundManager.playSound(SoundManager.clickSound);
    AdManager.canShowInterstitial();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenHelper.setupWindow(this);
    setContentView(R.layout.activity_quiz);
    ButterKnife.bind(this);
    SoundManager.playSound(SoundManager.puzzleSound);

    // Kept so onDestroy can drop the pending showAds call if the screen closes within 3 s.
    handler = new Handler();
    handler.postDelayed(this::showAds, 3000);

    // Must exist before setupHeader and setupHelpButtons, whose listeners show it. Bought hints
    // get the delayed coin sound.
    hintDialog = new StoreDialog(this, num -> addHints(num, true));

    // Both default to 1 when the extra is absent.
    gridNumber = getIntent().getIntExtra("_grid", 1);
    wordIndex = getIntent().getIntExtra("_word", 1);
    shownPositions = getIntent().getIntArrayExtra("shownPos");

    realm = Realm.getDefaultInstance();

    RealmQuery<Grid> gridQuery = realm.where(Grid.class);
    gridQuery.equalTo("num", gridNumber);
    // Expects a Grid whose num equals gridNumber and a word at wordIndex. The Realm object is kept
    // as currentWord and updated in place.
    currentWord = gridQuery.findFirst().getWords().get(wordIndex);

    // Runs after currentWord is set, since the question and the keyboard read it.
    setupHeader();
    populateQuestion();
    setupKeysView();
    setupHelpButtons();
  }

  @Override
  protected void onDestroy() {
    AdManager.destroyRewardedVideo(this);
    handler.removeCallbacksAndMessages(null);
    realm.close();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    AdManager.pauseRewardedVideo(this);
    PreferencesStore.savePreferences(this);
    // Stops any playing sound when the screen leaves the foreground, and resets the icon so the
    // next tap starts playback.
    if (audioPlayer != null) {
      audioPlayer.release();
      btnSnd.setBackgroundResource(R.drawable.play);
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    AdManager.resumeRewardedVideo(this);
  }

  /**
   * Opens the asset under pics/, passes the stream through DatabaseInitializer.decryptStream and
   * builds a drawable. On any exception it prints the trace and returns null, which leaves the
   * image view empty.
   */
  private Drawable loadAssetDrawable(String path) {
    Log.e("puzzletag", path);
    try {
      return Drawable.createFromStream(DatabaseInitializer.decryptStream(getAssets().open("pics/" + path)), null);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The count rises at once; only the coin sound and the label wait. playSound does not mute the
   * sound but adds a 4 s wait before it, so store purchases update after 4 s and rewarded hints
   * update right away.
   */
  private void addHints(int num, boolean playSound) {
    GameSettings.hints += num;
    new Thread(() -> {
      if (playSound) ScreenHelper.sleep(4000);
      runOnUiThread(() -> {
        SoundManager.playSound(SoundManager.coinSound);
        tvHint.setText(GameSettings.hints + "");
      });
    }).start();
  }
}
