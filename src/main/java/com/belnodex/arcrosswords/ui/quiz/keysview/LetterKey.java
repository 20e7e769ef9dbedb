/*
 * A keyboard tile that carries one letter and the shared text paint; KeysView sets matched on keys
 * that belong to the answer and calls markUsed on keys removed for good.
 */
package com.belnodex.arcrosswords.ui.quiz.keysview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LetterKey extends Tile {
    private Paint paint;

    public char letter;
    public LetterKey(Bitmap bitmap,int size,float x, float y,char letter,Paint paint) {
        super(bitmap,size,x,y);
        this.letter=letter;
        this.paint=paint;
    }

    @Override
    public void draw(Canvas canvas) {
        // A removed key draws nothing, and a hidden key draws nothing either, because both base
        // drawing and the label check visibility.
        if(used)
            return;
        super.draw(canvas);
        if(isVisible())
            drawLabel(canvas,""+letter,paint);
    }

    //region states
    public boolean used = false;
    public boolean matched = false;
    //endregion;
    //region setters;
    public void markUsed(){
        used=true;
    }
    //endregion
}
