/*
 * Runs a letter-picking puzzle surface: one row of answer slots across the top, laid out right to
 * left, and two rows of seven letter keys below. onMeasure sizes the tiles and calls buildTiles,
 * which wires the tap listeners and links each answer letter to a distinct matching key;
 * onTouchEvent maps each tap, taken at the down position, to a tile. Tapping a key fills the slot
 * at AnswerSlot.firstEmpty, tapping a filled slot returns its letter, and filling the last slot
 * triggers a solved check. Hints and removed keys are appended to a comma-separated status string
 * that restoreState replays on the second measure pass.
 */
package com.belnodex.arcrosswords.ui.quiz.keysview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.belnodex.arcrosswords.R;

import java.util.ArrayList;
import java.util.List;

public class KeysView extends SurfaceView {
    //region variables
//canvas
    Paint textPaint;
    /**
     * Navy is the empty-slot face, white the face of keys and filled slots, red the flash shown
     * after a wrong full answer.
     */
    Bitmap navyBitmap, redBitmap, whiteBitmap;
    List<LetterKey> keys;
    List<AnswerSlot> slots;
    int keySize, slotSize;
    /**
     * Pixel offsets computed in onMeasure; keysLeft and leftMargin centre the key rows and the
     * slot row horizontally, and topMargin is always 0.
     */
    int keysLeft, keysTop, leftMargin, topMargin;

    /**
     * Position of the last ACTION_DOWN; hit-testing on ACTION_UP uses these, not the up position.
     */
    float touchX, touchY;

    /**
     * One entry per slot, taken from setPuzzle; a 1 means restoreState reveals that slot directly,
     * without replaying a hint.
     */
    int[] savedState;

    //puzzle
    String answer;
    /**
     * Exactly 14 characters, one per key, copied from the first 14 of the set passed to setPuzzle.
     */
    char[] letters;

    //flags
    boolean suppressCallbacks = false;
    /**
     * Count of running wrong-answer flashes; while it is above zero, touches are swallowed and
     * onDraw keeps invalidating.
     */
    int animating = 0;
    /**
     * Tiles are rebuilt on every measure until restored is set; saved state is replayed on the
     * second pass, and after that measuring no longer rebuilds, so later layout passes keep the
     * play progress.
     */
    boolean firstMeasure = true;
    boolean restored = false;
    //endregion

    //region constructors and init functions
    public KeysView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // Drawn above the window with a transparent pixel format, so only the tiles show over the
        // content behind.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        loadResources();
    }

    public KeysView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        loadResources();
        // Only the XML-inflated constructor sets a default puzzle; with the one-argument
        // constructor, setPuzzle must run before the first measure, since onMeasure reads answer.
        loadDefaultPuzzle();
    }


    public void loadDefaultPuzzle() {
        setPuzzle("كلمة", "ضصثقفغعكلمةشخر", "", null);
    }

    /**
     * Recreates every slot and key, dropping any fill or reveal state, and resets the shared
     * firstEmpty; onMeasure calls it on each unrestored pass.
     */
    public void buildTiles() {
        slots = new ArrayList<>();
        keys = new ArrayList<>();

        AnswerSlot.firstEmpty = 0;

        for (int i = 0; i < answer.length(); i++) {
            // Slot i is placed right to left: with 4 slots of 100 px and leftMargin 150, slot 0
            // sits at x 450 and slot 3 at x 150.
            AnswerSlot tile = new AnswerSlot(navyBitmap, slotSize, leftMargin + slotSize * (answer.length() - i - 1), topMargin);
            tile.setListener(new Tile.TileListener() {
                @Override
                public void onTileTapped(Tile touched) {
                    AnswerSlot slot = (AnswerSlot) touched;
                    // Revealed and empty slots ignore taps; a user-filled slot hands its letter
                    // back to the key it came from.
                    if (slot.linkedKey != -1 && !slot.revealed) {
                        keys.get(slot.linkedKey).setVisible(true);
                        slot.clear();
                        slot.linkedKey = -1;
                        int indexOfslot = slots.indexOf(slot);
                        // Pulling firstEmpty back lets the next key fill this gap before any later
                        // empty slot.
                        if (indexOfslot < AnswerSlot.firstEmpty) {
                            AnswerSlot.firstEmpty = indexOfslot;
                        }
                        if ((soundCommunicator)!=null&&!suppressCallbacks)
                            soundCommunicator.onSlotCleared();


                    }
                }
            });
            slots.add(tile);
        }



        // Keys 0 to 6 form the top row and keys 7 to 13 the second row, each row running left to
        // right from keysLeft.
        for (int i = 0; i < 14; i++) {

            LetterKey tile = new LetterKey(whiteBitmap, keySize, keysLeft + (i < 7 ? i : (i - 7)) * keySize, keysTop + (i < 7 ? 0 : keySize), letters[i], textPaint);
            tile.setListener(new Tile.TileListener() {
                @Override
                public void onTileTapped(Tile touched) {
                    LetterKey key = (LetterKey) touched;
                    // Keys removed by pressKey stay inert; hidden keys also ignore taps, and so
                    // does every key once the answer row is full.
                    if (key.used)
                        return;
                    if (key.isVisible() && AnswerSlot.firstEmpty < answer.length()) {
                        key.setVisible(false);
                        slots.get(AnswerSlot.firstEmpty).fill(key.letter, textPaint, whiteBitmap);
                        // Remembers which key filled the slot, so a slot tap or clearLinkedSlots
                        // can show that key again.
                        slots.get(AnswerSlot.firstEmpty).linkedKey = keys.indexOf(key);
                        advanceToNextSlot();
                        // The sound callback receives firstEmpty after advancing, not the index of
                        // the slot just filled.
                        if ((soundCommunicator)!=null&&!suppressCallbacks)
                            soundCommunicator.onSlotFilled(AnswerSlot.firstEmpty);

                    }
                }
            });
            keys.add(tile);
        }

        //link each letter of the answer to a distinct matching key
        for (int i = 0; i < answer.length(); i++) {
            // Scans the keys in order and takes the first one with this letter that no earlier
            // slot has claimed; with answer letters A,A and A keys at 2 and 5, slot 0 gets key 2
            // and slot 1 gets key 5. Matched keys are never chosen by a random pressKey.
            for (int j = 0; j < letters.length; j++) {
                // The comparison uses the upper-cased answer, so key letters must be in that case
                // to match.
                if (answer.toUpperCase().toCharArray()[i] == letters[j]) {
                    boolean unique = true;
                    for (int jb = 0; jb < i; jb++) {
                        if (slots.get(jb).keyIndex == j) {
                            unique = false;
                        }
                    }
                    if (unique) {
                        slots.get(i).keyIndex = j;
                        keys.get(j).matched = true;
                        break;

                    }
                }

            }
        }

    }

    public void loadResources() {
        Resources resources = getResources();
        navyBitmap = BitmapFactory.decodeResource(resources, R.drawable.square_navy);
        redBitmap = BitmapFactory.decodeResource(resources, R.drawable.square_red);
        whiteBitmap = BitmapFactory.decodeResource(resources, R.drawable.square_white);
        float scale = resources.getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Size 20 scaled by display density, that is 20 dp in pixels.
        textPaint.setTextSize(20 * scale);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // Loads the bundled font from assets, then asks for its bold style.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "AraAlmBon.otf");
        textPaint.setTypeface(Typeface.create(myTypeface, Typeface.BOLD));
        textPaint.setColor(resources.getColor(R.color.colorOpKey));
    }

    //endregion
    //region callbacks and methods

    public void advanceToNextSlot() {
        // Walks forward from firstEmpty past filled slots; running off the end means every slot is
        // filled, so the answer is checked. firstEmpty must be below the slot count on entry,
        // because the first slot is read before any bound check.
        int f = AnswerSlot.firstEmpty;
        while (slots.get(f).isFilled()) {
            f++;
            if (f >= answer.length())
                break;
        }
        AnswerSlot.firstEmpty = f;
        if (AnswerSlot.firstEmpty == answer.length())
            checkSolved();
    }


    //endregion
    //region callbacks and methods
    public void setOnWinListener(OnWinListener listener) {
        winListener = listener;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        statusListener = listener;
    }

    public interface OnWinListener {
        void onSolved(KeysView source);
    }

    public interface OnStatusChangeListener {
        void onHintUsed(KeysView source);

        void onErrorUsed(KeysView source);
    }

    OnWinListener winListener;
    OnStatusChangeListener statusListener;
    /**
     * Optional; every call to it is skipped while suppressCallbacks is set during a restore.
     */
    SoundCommunicator soundCommunicator;

    public void setSoundCommunicator(SoundCommunicator listener) {
        soundCommunicator = listener;
    }
    public interface SoundCommunicator {
        void onHintGiven();

        void onWrongKey();

        void onWrongAnswer();

        void onSlotCleared();

        void onSlotFilled(int firstEmpty);
    }
    //endregion

    //region getters and secondary functions
    private void restoreState() {
        // Slots marked 1 are revealed directly and add nothing to status.
        if (savedState != null) {
            for (int i = 0; i < savedState.length; i++) {
                if (savedState[i] == 1)
                    revealSlot(i);
            }

            //revealed slots leave firstEmpty out of date, so recompute it
            AnswerSlot.firstEmpty = 0;
            advanceToNextSlot();
        }
        // A missing or empty status has nothing to replay; null is normalised to empty so later
        // appends do not begin with the text null.
        if (status == null || status.equals("")) {
            status = "";
            return;
        }
        // Replays run silently: listeners, sounds and the win callback are skipped until the flag
        // is cleared at the end.
        suppressCallbacks = true;
        if (!status.equals("solved")) {
            String[] statusList = status.split(",");
            // Cleared before the replay because revealHint and pressKey append their own entries
            // again, rebuilding the same list; for example, ex:2,er:9, reveals slot 2 and then
            // removes key 9.
            status = "";
            for (String piece : statusList) {
                // Entries are told apart by substring; after splitting on the colon, the second
                // part is the slot or key index.
                if (piece.contains("ex")) {
                    revealHint(Integer.parseInt(piece.split(":")[1]));
                } else if (piece.contains("er")) {
                    pressKey(Integer.parseInt(piece.split(":")[1]));
                }
            }
        } else {

            // A solved puzzle is shown by revealing every slot and removing every key.
            revealAll();
        }
        suppressCallbacks = false;
    }

    //gamestatus
    String status;

    public String getStatus() {
        return status;
    }

    /**
     * Joins the letters of all slots in order and compares them with the upper-cased answer; a
     * match sets status to solved, and anything else flashes the slots red.
     */
    private void checkSolved() {
        String s = "";
        for (int i = 0; i < answer.length(); i++) {
            s += slots.get(i).getLetter();
        }
        if (s.equals(answer.toUpperCase())) {
            status = "solved";
            if (winListener != null && !suppressCallbacks) winListener.onSolved(this);
        } else {
            if ((soundCommunicator)!=null&&!suppressCallbacks)
                soundCommunicator.onWrongAnswer();
            flashWrong();
        }
    }
    //endregion

    //region event handlers
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are consumed and ignored while the red flash is running.
        if (animating > 0)
            return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The slot hit-test mirrors the right-to-left layout: with width 700, leftMargin 150
            // and slotSize 100, a tap at x 540 gives (700-540-150)/100 = 0.1, which is slot 0.
            if (touchY > topMargin && touchY < topMargin + slotSize) {
                if (touchX > leftMargin && touchX < getWidth() - leftMargin) {
                    int pos = (int) Math.floor((getWidth() - touchX - leftMargin) / slotSize);
                    slots.get(pos).onTap();
                }
            }
            // A tap in the lower key row adds 7 to the column, so column 3 of the second row is
            // key 10.
            if (touchY > keysTop && touchY < keysTop + 2 * keySize && touchX > keysLeft && touchX < getWidth() - keysLeft) {
                int xpos = (int) Math.floor(((touchX - keysLeft) / keySize));

                int ypos = 0;
                if (touchY > keysTop + keySize)
                    ypos = 7;
                int pos = xpos + ypos;
                keys.get(pos).onTap();
            }
        }
        invalidate();
        return true;
    }

    /**
     * Returns every user-placed letter to its key and empties those slots; revealed slots keep
     * their letters. The caller recomputes firstEmpty.
     */
    private void clearLinkedSlots() {
        for (int i = 0; i < answer.length(); i++) {
            if (slots.get(i).linkedKey != -1 && !slots.get(i).revealed) {
                int linkedKey = slots.get(i).linkedKey;
                keys.get(linkedKey).setVisible(true);
                slots.get(i).clear();
                slots.get(i).linkedKey = -1;


            }
        }
    }
    //endregion

    //region utility functions

    private void flashWrong() {
        // All slots turn red, then after 300 ms they switch to white and the counter drops, which
        // re-enables touches.
        animating++;
        for (AnswerSlot slot : slots) {
            slot.setBitmap(redBitmap);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (AnswerSlot slot : slots) {
                    slot.setBitmap(whiteBitmap);
                }
                invalidate();
                animating--;
            }
        }, 300);
    }

    /**
     * Stores the puzzle only; tiles are built on the next measure. setOfLetters needs at least 14
     * characters and any extra ones are ignored; status is either the comma-separated ex:/er: list
     * or solved.
     */
    public void setPuzzle(String answer, String setOfLetters, String status, int[] slotsState) {
        this.answer = answer;
        letters = new char[14];
        for (int i = 0; i < letters.length; i++)
            letters[i] = setOfLetters.toCharArray()[i];
        this.status = status;
        Log.e("aytag", "status: " + status);
        savedState = slotsState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Once restored, the layout values and tiles stay as they are, whatever size later passes
        // ask for.
        if (restored)
            return;
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        float totalh = h;
        // Keys take a seventh of the width but at most 31% of the height; with w 700 and h 400
        // that gives min(100, 124) = 100.
        float predictedSize = w / 7;
        predictedSize = Math.min(predictedSize, totalh * 0.31f);
        keySize = (int) predictedSize;
        int requiredWidth = keySize * 7;
        keysLeft = Math.max(0, w - requiredWidth) / 2;
        //extra space is only used to vertically center the keys;
        float requiredHeight = keySize * 2;
        // Keys sit below 38% of the height, and spare height in the lower 62% is split above and
        // below the two rows; with h 400 and keySize 100, extra = 248-200 = 48 and keysTop =
        // 152+24 = 176.
        float extraSpace = Math.max(0, (totalh * 0.62f) - requiredHeight);
        keysTop = (int) (totalh * 0.38f + extraSpace / 2);
        // Slots are never larger than keys, and they shrink so the whole answer fits the width.
        predictedSize = Math.min(keySize, ((float) w) / ((float) answer.length()));
        slotSize = (int) predictedSize;
        requiredWidth = slotSize * answer.length();
        leftMargin = Math.max(0, w - requiredWidth) / 2;
        topMargin = 0;

        buildTiles();

        if (firstMeasure) //saved state is restored on the second measure pass
        {
            firstMeasure = false;
        } else {
            restoreState();
            restored = true;
        }

    }

    /**
     * Fills the slot with its answer letter and hides the key linked to it in buildTiles, so the
     * hint also takes that letter out of play.
     */
    private void revealSlot(int i) {
        AnswerSlot slot = slots.get(i);
        slot.fill(answer.toCharArray()[i], textPaint, whiteBitmap);
        slot.revealed = true;
        keys.get(slot.keyIndex).setVisible(false);

    }

    /**
     * Removes one key for good and records it as er:index. With -1, a random key that is outside
     * the answer and not yet removed is chosen, and the method returns false when none is left.
     * User-placed letters are returned first, so the answer row starts over.
     */
    public boolean pressKey(int whichKey) {

        clearLinkedSlots();

        if (whichKey == -1) {
            List<Integer> candids = new ArrayList<>();
            for (int  v= 0; v < keys.size(); v++) {
                if (!keys.get(v).matched && !keys.get( v).used) {

                    candids.add(v);
                }
            }
            if (candids.size() == 0)
                return false;
            whichKey = candids.get((int) Math.floor(Math.random() * candids.size()));

        } else {
            if (keys.get(whichKey).matched && keys.get(whichKey).used)
                return false;
        }
        keys.get(whichKey).markUsed();
        status += ("er:" + whichKey + ",");
        if (statusListener != null && !suppressCallbacks)
            statusListener.onErrorUsed(this);
        if ((soundCommunicator)!=null&&!suppressCallbacks)
            soundCommunicator.onWrongKey();
        //recompute the first empty slot
        AnswerSlot.firstEmpty = 0;
        advanceToNextSlot();
        invalidate();
        return true;
    }

    /**
     * Reveals one slot and records it as ex:index. With -1, a random unrevealed slot is chosen;
     * the method returns false when no slot is left or the given slot is already revealed.
     * User-placed letters are cleared first, and revealing the last open slot runs the solved
     * check.
     */
    public boolean revealHint(int whichSlot) {

        clearLinkedSlots();

        if (whichSlot == -1) {
            List<Integer> candids = new ArrayList<>();
            for (int v = 0; v < answer.length(); v++) {

                if (!slots.get(v).revealed) {
                    candids.add(v);
                }
            }
            if (candids.size() == 0)
                return false;
            whichSlot = candids.get((int) Math.floor(Math.random() * candids.size()));

        } else {
            if (slots.get(whichSlot).revealed)
                return false;
        }
        revealSlot(whichSlot);
        status += ("ex:" + whichSlot + ",");
        if (statusListener != null && !suppressCallbacks)
            statusListener.onHintUsed(this);
        if ((soundCommunicator)!=null&&!suppressCallbacks)
            soundCommunicator.onHintGiven();
        //recompute the first empty slot
        AnswerSlot.firstEmpty = 0;
        advanceToNextSlot();
        invalidate();
        return true;
    }

/**
 * Used when replaying a solved status; revealHint skips slots that are already revealed.
 */
private void revealAll(){
    for(int i=0;i<slots.size();i++)
        revealHint(i);
    for(LetterKey key:keys)
        key.markUsed();
}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keys are drawn before slots, and while a flash is running each frame requests another.
        for (LetterKey key : keys) {
            key.draw(canvas);
        }
        for (AnswerSlot slot : slots) {
            slot.draw(canvas);
        }
        if (animating > 0) {
            invalidate();
        }


    }

    //endregion
}
