package com.belnodex.arcrosswords.ui.quiz;

import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.ui.quiz.keysview.KeysView;

/**
 * Stores the board status in Realm after every hint or error, inside a transaction on the
 * activity's instance, so progress is kept on an unsolved word.
 */
class QuizKeysListener implements KeysView.OnStatusChangeListener {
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
}
