/*
 * Plays one raw resource through a MediaPlayer that is created on each play call and dropped on
 * release. hasPlayer reports whether one is held, and QuizActivity uses that as its playing state.
 */
package com.belnodex.arcrosswords.ui.quiz;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {

  MediaPlayer player;
  Context context;
  int resId;

  public SoundPlayer(int resId, Context con) {
    this.resId = resId;
    context = con;
  }

  public boolean hasPlayer() {
    return player != null;
  }

  public void play() {
    player = MediaPlayer.create(context, resId);
    player.start();
  }

  public void release() {
    if (player != null) {

      if (player.isPlaying() || player.isLooping()) player.stop();
      player.release();
      player = null;
    }
  }
}
