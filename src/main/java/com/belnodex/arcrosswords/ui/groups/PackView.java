/*
 * A wide banner that shows a pack's title and a number, each centered in its own horizontal slot,
 * over an open or locked background. onMeasure works out the slot edges from the width and sets
 * the height to a fifth of the width. onDraw uses those edges, so the slots hold valid values only
 * after the view has been measured. setContent stores both strings and picks the background, and
 * both constructors call it with placeholder content before creating the paint.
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

import com.belnodex.arcrosswords.R;

public class PackView extends View {
    Paint paint;
    String title;
    String subtitle;
    /**
     * Slot edges in pixels from the view's left side, set in onMeasure.
     */
    int titleLeft;
    int titleRight;
    int subtitleLeft;
    int subtitleRight;
    /**
     * Stored by setContent. Only the background choice in this class reads it.
     */
    boolean open = false;

    public PackView(Context context) {
        super(context);
        resetContent();
        initPaint();
    }

    /**
     * Text size is 20 density-independent pixels scaled by screen density, with a font loaded from
     * the app's assets.
     */
    private void initPaint() {
        Resources res = getResources();
        float scale = res.getDisplayMetrics().density;
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "AraAlmBon.otf");
        tf = Typeface.create(tf, Typeface.NORMAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(20f * scale);
        paint.setTypeface(tf);
        paint.setColor(0xfff7f7f7);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public void resetContent() {
        // Default content with a subtitle of 0 and the open background, so onDraw has non-null
        // strings before any real content is set.
        setContent("مجموعة", 0, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Title centered in its horizontal slot
        Rect bounds = new Rect(titleLeft, 0, titleRight, getHeight());

        int height = bounds.height();
        int width = bounds.width();

        paint.setTextAlign(Paint.Align.LEFT);
        // getTextBounds replaces the slot Rect with the text's bounds, which is why width and
        // height were read first.
        paint.getTextBounds(title, 0, title.length(), bounds);
        float x = (float) width / 2 - (float) bounds.width() / 2 - (float) bounds.left;
        float y = (float) height / 2 + (float) bounds.height() / 2 - (float) bounds.bottom;
        canvas.drawText(title, titleLeft + x, y, paint);

        // Subtitle centered in its horizontal slot
        bounds = new Rect(subtitleLeft, 0, subtitleRight, getHeight());

        height = bounds.height();
        width = bounds.width();

        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(subtitle, 0, subtitle.length(), bounds);
        x = (float) width / 2 - (float) bounds.width() / 2 - (float) bounds.left;
        y = (float) height / 2 + (float) bounds.height() / 2 - (float) bounds.bottom;
        canvas.drawText(subtitle, subtitleLeft + x, y, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // For a 1000px width the title spans 190 to 730 px, the subtitle 740 to 870 px, and the
        // height becomes 200 px.
        titleLeft = (int) (0.19f * width);
        titleRight = (int) (0.73f * width);
        subtitleLeft = (int) (0.74f * width);
        subtitleRight = (int) (0.87f * width);

        setMeasuredDimension(width, (int) (0.2f * width));
    }

    public PackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetContent();
        initPaint();
    }

    /**
     * The subtitle number is shown as text. SetsActivity passes either the stars earned in the
     * pack or the stars needed to unlock it.
     */
    public void setContent(String title, int subtitle, boolean open) {
        this.title = title;
        this.subtitle = "" + subtitle;
        this.open = open;
        if (open) {
            setBackgroundResource(R.drawable.pack_open);
        } else {
            setBackgroundResource(R.drawable.pack_locked);
        }
    }
}
