/*
 * SoundManager loads every game sound effect into one SoundPool and plays them on request. init
 * must run before playSound can do anything. It builds the single instance, whose constructor
 * creates the static pool and fills the public sound ID fields. Until then those IDs stay 0 and
 * playSound simply returns true.
 */
package com.belnodex.arcrosswords.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;

public class SoundManager {

	/**
	 * Each ID holds the value SoundPool.load returned for its sound and is the argument playSound
	 * expects.
	 */
	public static int introSound;
	public static int clickSound;
	public static int errorSound;
	public static int backSound;
	public static int gridInSound;
	public static int puzzleSound;
	public static int failedSound;
	public static int showSound;
	public static int solveSound;
	public static int winSound;
	public static int coinSound;

	private static SoundManager instance;
	private static SoundPool soundPool;

	public static void init(Context context) {

		if (instance == null) {
			instance = new SoundManager(context);
		}
	}

	/**
	 * Returns true whenever nothing is played, which happens before init or while
	 * GameSettings.sound is off. Otherwise it returns false only when SoundPool.play gives 0, as
	 * it does when a stream fails to start, for example for a sound that has not finished loading.
	 */
	public static boolean playSound(int soundId) {

		if (instance != null && GameSettings.sound) {

			// Arguments: full volume on both channels, priority 1, loop count 0 (play once),
			// normal rate 1.
			return soundPool.play(soundId, 1f, 1f, 1, 0, 1f) != 0;

		} else {

			return true;
		}

	}

	private SoundManager(Context context) {

		// SoundPool.Builder exists from API 21. Older devices use the deprecated constructor with
		// the same limit of 10 streams.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

			SoundPool.Builder spb = new SoundPool.Builder();
			spb.setMaxStreams(10);

			soundPool = spb.build();
		}else{
			//noinspection deprecation
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
		}


		introSound = soundPool.load(context, R.raw.intro, 1);
		gridInSound = soundPool.load(context, R.raw.grid_in, 1);

		clickSound = soundPool.load(context, R.raw.click, 1);
		backSound = soundPool.load(context, R.raw.back, 1);
		errorSound = soundPool.load(context, R.raw.error, 1);

		puzzleSound = soundPool.load(context, R.raw.puzzle, 1);
		failedSound = soundPool.load(context, R.raw.failed, 1);
		showSound = soundPool.load(context, R.raw.show, 1);
		solveSound = soundPool.load(context, R.raw.solve, 1);
		winSound = soundPool.load(context, R.raw.win, 1);

		coinSound = soundPool.load(context, R.raw.coin, 1);


	}

}
