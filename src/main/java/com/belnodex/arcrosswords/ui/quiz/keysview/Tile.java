/*
 * Base for square board tiles: it holds a bitmap, an edge size and a top-left position, draws
 * itself while visible, and forwards taps to the listener that KeysView sets.
 */
package com.belnodex.arcrosswords.ui.quiz.keysview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Tile {
    int size;
    float x,y;
    Bitmap bitmap;
    boolean visible;

    TileListener listener;

    public Tile(Bitmap bitmap,int squaresize,float x, float y) {
        this.bitmap = bitmap;
        this.size = squaresize;
        this.x = x;
        this.y = y;
        visible=true;
    }

    public void draw(Canvas canvas) {
        // The bitmap is rescaled to the tile size on every draw.
        if(isVisible())
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap,size,size,true),x,y,null);
    }

    public boolean isVisible(){return visible;}

    public void onTap(){
        // A listener must be set before onTap is called.
        listener.onTileTapped(this);
    }
    public void drawLabel(Canvas canvas, String text, Paint paint){
        if(isVisible())
        {
            Rect bounds = new Rect((int)x,(int)y,(int)x+size,(int)y+size);
            int height = bounds.height();
            int width  = bounds.width();
            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Width and height are read before getTextBounds overwrites bounds with the text's own
            // box, and these offsets centre that box. With size 100 and text left 2, width 40, top
            // -30, bottom 6, xb is 28 and yb is 62, so the glyphs span y+32 to y+68.
            float xb = width/2f  - bounds.width()/2f  - bounds.left;
            float yb = height/2f + bounds.height()/2f - bounds.bottom;
            canvas.drawText(text,x+xb,y+yb,paint);
        }
    }
    public void setVisible(boolean visible){
        this.visible=visible;
    }
    public void setListener(TileListener listener){this.listener=listener;}
    public void setBitmap(Bitmap bitmap){this.bitmap=bitmap;}
    public interface TileListener{
        public void onTileTapped(Tile caller);
    }
}
