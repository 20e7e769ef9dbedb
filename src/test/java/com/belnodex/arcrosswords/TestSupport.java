/*
 * Helpers shared by the Robolectric tests. They restart the game by running
 * GameApplication.onCreate again and reach SoundManager's private sound pool by reflection to
 * inspect played sounds. They also look up stored grids by number. They drive the main looper
 * either on its virtual clock or by polling in real time for work done on other threads.
 */
package com.belnodex.arcrosswords;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.sound.SoundManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** What the tests share: the game's start, its sounds, its stored grids and its clock. */
public final class TestSupport {

    /** A new start of the game: the application class sets everything going again. */
    public static void restart() {
        ((GameApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** The sound pool that SoundManager plays through. */
    public static ShadowSoundPool sounds() {
        try {
            // The name must match SoundManager's field; after a rename, every sound assertion
            // fails here with an AssertionError.
            Field pool = SoundManager.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            // get(null) works because the field is static.
            return shadowOf((SoundPool) pool.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Grid grid(int num) {
        // Gives null for a number with no stored grid, which StorageTest uses to check that grid
        // 91 does not exist.
        return Realm.getDefaultInstance().where(Grid.class).equalTo("num", num).findFirst();
    }

    /** Lets the main thread's clock run on. */
    public static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs the posted tasks that fall due,
        // such as the ad loads three seconds in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A second measure pass, as a device makes: the grid and keys views replay saved state then. */
    public static void relayout(View view) {
        view.requestLayout();
        // idle runs the layout pass that requestLayout posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits in real time for work that the game does on its own threads. */
    public static void waitFor(BooleanSupplier done) {
        // A five-second real-time limit. Each round also idles the main looper so that results
        // posted back by the background work get delivered.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
