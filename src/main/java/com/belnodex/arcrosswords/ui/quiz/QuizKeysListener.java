package com.belnodex.arcrosswords.ui.quiz;

import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.ui.quiz.keysview.KeysView;

/**
 * Stores the board status in Realm after every hint or error, inside a transaction on the
 * activity's instance, so progress is kept on an unsolved word. It also plays the keys' sounds.
 */
class QuizKeysListener implements KeysView.OnStatusChangeListener, KeysView.SoundCommunicator {
  final QuizActivity activity;

  QuizKeysListener(QuizActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHintUsed(KeysView keysView) {
    SoundManager.playSound(SoundManager.showSound);

    activity.realm.executeTransaction(
        realm -> activity.currentWord.setS(keysView.getStatus()));
  }

  @Override
  public void onErrorUsed(KeysView keysView) {
    SoundManager.playSound(SoundManager.backSound);
    activity.realm.executeTransaction(
        realm -> activity.currentWord.setS(keysView.getStatus()));
  }

  // A hint's and a removed key's sounds are played by onHintUsed and onErrorUsed, which KeysView
  // calls for the same events.
  @Override
  public void onHintGiven() {
  }

  @Override
  public void onWrongKey() {
  }

  @Override
  public void onWrongAnswer() {
    SoundManager.playSound(SoundManager.failedSound);
  }

  @Override
  public void onSlotCleared() {
    SoundManager.playSound(SoundManager.backSound);
  }

  @Override
  public void onSlotFilled(int firstEmpty) {
    SoundManager.playSound(SoundManager.clickSound);
  }
}
