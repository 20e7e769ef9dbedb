/*
 * A square tile that shows a level number over a background picked from the level's unlock state
 * and star count. setLevel sets the label and the background, onMeasure makes the view as tall as
 * it is wide, and onDraw centers the label in the upper part so it sits above the stars drawn by
 * the background. Both constructors first reset to the locked state, where the label stays null
 * and nothing is drawn, and then build the paint that onDraw needs.
 */
package com.belnodex.arcrosswords.ui.groups;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;

public class LevelView extends View {
    private String label = null;
    private Paint paint;

    public LevelView(Context context) {
        super(context);
        resetLevel();
        initPaint();
    }

    /**
     * Text size is 30 density-independent pixels turned into real pixels, e.g. 60px on a density-2
     * screen, with the bold form of a font loaded from the app's assets.
     */
    private void initPaint() {
        Resources res = getResources();
        float scale = res.getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(30f * scale);
        paint.setAntiAlias(true);
        paint.setDither(true);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Sukar.ttf");
        tf = Typeface.create(tf, Typeface.BOLD);
        paint.setTypeface(tf);
        paint.setColor(res.getColor(R.color.colorNavy));
    }

    /**
     * Level -1 always fails the range check in setLevel, so the tile starts with the locked
     * background and no label.
     */
    private void resetLevel() {
        setLevel(-1, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label != null) {
            // The number is centered in the upper part of the view, above the stars
            Rect bounds = new Rect(0, 0, getWidth(), (int) (getHeight() * 0.72f));

            // Size is read before getTextBounds, because that call overwrites the same Rect with
            // the text's own bounds.
            int height = bounds.height();
            int width = bounds.width();

            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(label, 0, label.length(), bounds);
            // Both offsets cancel the glyphs' bearings, e.g. a 144px-high, 200px-wide box with
            // text bounds left 2, width 40, height 30, bottom 0 gives x = 100 - 20 - 2 = 78 and y
            // = 72 + 15 - 0 = 87.
            float x = (float) width / 2 - (float) bounds.width() / 2 - (float) bounds.left;
            float y = (float) height / 2 + (float) bounds.height() / 2 - (float) bounds.bottom;
            canvas.drawText(label, x, y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is ignored so every tile is a square sized by the width its parent allows.
        setMeasuredDimension(width, width);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetLevel();
        initPaint();
    }

    public void setLevel(int num, int stars) {
        // A level counts as open only from 0 up to GameSettings.level, the same limit that
        // PackActivity.onClick uses to allow opening a grid.
        if (num <= GameSettings.level && num >= 0) {
            label = "" + num;
            // Only star counts 0 to 3 have a background. Any other value leaves the background as
            // it was, while the label is still set.
            switch (stars) {
                case 0:
                    setBackgroundResource(R.drawable.level_open);
                    break;
                case 1:
                    setBackgroundResource(R.drawable.level_star_1);
                    break;
                case 2:
                    setBackgroundResource(R.drawable.level_star_2);
                    break;
                case 3:
                    setBackgroundResource(R.drawable.level_star_3);
                    break;
            }
        } else {
            setBackgroundResource(R.drawable.level_locked);
        }
    }
}
