/*
 * A single grid square at a fixed pixel position that draws either a flat grey square or its
 * current bitmap, plus a centred upper-case letter once revealed. Its bitmap is swapped through
 * applyImage, setBitmap and reset, and a fade is started with startAnimation. The fade runs
 * FadeTask on a new thread, which shrinks inset while draw keeps reading it, so draw returns true
 * to ask the caller for another frame until inset reaches 0.
 */
package com.belnodex.arcrosswords.ui.gird.gridview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Cell {

    private float x, y;
    private boolean visible, imageSet;
    private Bitmap baseBitmap;
    private Paint fillPaint;
    private Paint textPaint = null;

    /**
     * Pixels trimmed from each side when the bitmap is drawn; FadeTask writes it from another
     * thread while draw reads it, hence volatile, and it is nonzero only while a fade runs.
     */
    volatile float inset;
    private Bitmap shownBitmap;
    int size;
    private Runnable fadeTask;
    private String letter;
    private boolean revealed;

    public Cell(float x, float y, int cellSize, Bitmap map) {
        this.x = x;
        this.y = y;
        this.size = cellSize;

        // With no map the cell has no image at all and draw falls back to fillPaint's grey square.
        if (map != null)
            shownBitmap = Bitmap.createScaledBitmap(map, cellSize, cellSize, true);
        else {
            fillPaint = new Paint();
            fillPaint.setColor(0xffd6d7d7);
        }

        baseBitmap = map;
        letter = "";
        imageSet = false;
        visible = true;
        revealed = false;
    }

    /**
     * Every call reuses the cell's one FadeTask, whose run is synchronized, so fades started in
     * quick succession queue up one after another instead of overlapping.
     */
    public synchronized void startAnimation() {
        if (fadeTask == null)
            fadeTask = new FadeTask(this);
        new Thread(fadeTask).start();
    }

    public void reset() {
        shownBitmap = baseBitmap;
        imageSet = false;
    }

    public void applyImage(Bitmap bitmap) {
        if (bitmap == null)
            return;

        // Only the first image after construction or reset is taken; later calls are ignored until
        // reset clears imageSet.
        if (imageSet)
            return;

        setBitmap(bitmap);
        imageSet = true;
    }

    public boolean draw(Canvas canvas) {
        if (!visible)
            return false;

        // Read before drawing, so a frame drawn mid-fade still reports that another redraw is
        // needed.
        boolean animate = inset != 0;

        if (shownBitmap == null)
            canvas.drawRect(x, y, x + size, y + size, fillPaint);
        else
            drawInset(canvas, inset);

        if (revealed) {
            Rect bounds = new Rect((int) x, (int) y, (int) x + size, (int) y + size);
            /* center text */
            int cellHeight = bounds.height();
            int cellWidth = bounds.width();
            textPaint.setTextAlign(Paint.Align.LEFT);
            // bounds is reused: the cell size is read from it first, then getTextBounds overwrites
            // it with the letter's box. For a 100 px cell and a box with left 2, width 40, height
            // 50 and bottom 0, the letter starts 28 px in and its baseline sits 75 px down.
            textPaint.getTextBounds(letter, 0, letter.length(), bounds);
            float x = cellWidth / 2f - bounds.width() / 2f - bounds.left;
            float y = cellHeight / 2f + bounds.height() / 2f - bounds.bottom;

            /* draw */
            canvas.drawText(letter.toUpperCase(), this.x + x, this.y + y, textPaint);
        }

        return animate;
    }

    public boolean isRevealed() {
        return revealed;
    }

    private void drawInset(Canvas canvas, float inset) {
        if (inset == 0) {
            canvas.drawBitmap(shownBitmap, x, y, null);
        } else {
            // For size 130 and inset 10 the image is rescaled to 110 by 110 and drawn 10 px in, so
            // it grows back to full size as the fade brings inset to 0.
            Bitmap drawMap = Bitmap.createScaledBitmap(shownBitmap,
                    (int)(size - (2 * inset)),
                    (int)(size - (2 * inset)),
                    true);
            canvas.drawBitmap(drawMap, x + inset, y + inset, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // The image shown now becomes the one reset restores.
        baseBitmap = shownBitmap;
        shownBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public Bitmap getShownBitmap() {
        return shownBitmap;
    }

    public void showLetter(String l, Paint p) {
        textPaint = p;
        letter = l;
        revealed = true;
    }
}
