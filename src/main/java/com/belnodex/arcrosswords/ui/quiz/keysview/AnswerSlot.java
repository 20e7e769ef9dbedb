package com.belnodex.arcrosswords.ui.quiz.keysview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class AnswerSlot extends Tile {

    //bitmap restored when the slot is cleared
    private Bitmap emptyBitmap;

    //states
    public int keyIndex;
    // -1 while no key fills the slot
    public int linkedKey = -1;
    private Paint paint=null;
public boolean revealed=false;
    //gamestatus
    private char letter;
private boolean filled=false;

    //globals i expect to be reset every time this control gets built
    public static int firstEmpty;

    public AnswerSlot(Bitmap bitmap, int size, float x, float y) {
        super(bitmap, size, x, y);
        emptyBitmap = bitmap;
    }

    public void fill(char letter, Paint paint,Bitmap bitmap){
        this.paint=paint;
        filled=true;
        this.letter=letter;
        // clear restores whatever bitmap the slot had just before the latest fill.
        emptyBitmap=this.bitmap;
        this.bitmap=bitmap;
    }
    public void clear(){
        // The letter is kept after clearing, so getLetter still returns the last letter placed.
        filled=false;
        bitmap=emptyBitmap;
    }

    public char getLetter(){return letter;}
    public boolean isFilled(){return filled;}

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(filled)
            drawLabel(canvas,""+letter,paint);
    }
}
