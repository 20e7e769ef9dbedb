/*
 * Two static helpers for activities: switching the window to full screen, and sleeping without a
 * checked exception.
 */
package com.belnodex.arcrosswords.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenHelper {

    /**
     * Must run before setContentView: the screen's window covers the status bar.
     */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sleeps on the calling thread; an interrupt ends the sleep early and stays set.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's flag; setting it again lets
            // callers further up see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
