/*
 * Robolectric checks of the quiz screen, driven through its KeysView with touch events aimed at
 * computed key and slot centres. open starts QuizActivity for a grid and word and keeps it and its
 * KeysView in fields. Every helper works on those fields, so open must run first, and each later
 * open replaces them. Hint use is checked through the word's stored status string and its replay
 * on reopening.
 */
package com.belnodex.arcrosswords.ui.quiz.keysview;

import static com.belnodex.arcrosswords.TestSupport.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.TestSupport;
import com.belnodex.arcrosswords.data.models.Word;
import com.belnodex.arcrosswords.dialogs.StoreDialog;
import com.belnodex.arcrosswords.ui.quiz.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizPlayTest {

    private QuizActivity quiz;
    private KeysView keys;

    private QuizActivity open(int grid, int word) {
        quiz = Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("_grid", grid).putExtra("_word", word)).setup().get();
        keys = quiz.findViewById(R.id.keysView);
        // Layout must happen before any tap, as the helpers compute touch points from keysLeft,
        // keysTop, keySize, the slots' x and topMargin.
        TestSupport.relayout(keys);
        return quiz;
    }

    private void tap(float x, float y) {
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void tapKey(int i) {
        // Keys sit in rows of seven. Key 9, for one, is column 2 of row 1, tapped at keysLeft +
        // 2.5 keySize and keysTop + 1.5 keySize.
        tap(keys.keysLeft + (i % 7 + 0.5f) * keys.keySize, keys.keysTop + (i / 7 + 0.5f) * keys.keySize);
    }

    private void tapSlot(int i) {
        tap(keys.slots.get(i).x + keys.slotSize / 2f, keys.topMargin + keys.slotSize / 2f);
    }

    /** Taps, for each letter, the first key still on the board that holds it. */
    private void type(String letters) {
        // Only the first 14 keys are searched, and a letter with no free key is skipped without a
        // tap, which filled() then shows as a missing letter.
        for (char letter : letters.toCharArray())
            for (int i = 0; i < 14; i++) {
                LetterKey key = keys.keys.get(i);
                if (key.letter == letter && key.isVisible() && !key.used) {
                    tapKey(i);
                    break;
                }
            }
    }

    private String filled() {
        StringBuilder letters = new StringBuilder();
        // One character per slot in slot order, with '.' for an empty slot; slot 0 is the
        // rightmost.
        for (AnswerSlot slot : keys.slots) letters.append(slot.isFilled() ? slot.getLetter() : '.');
        return letters.toString();
    }

    private static int indexOf(String kind) {
        // The loop ends only on a match; a kind missing from grid 1 runs past the list and get
        // throws.
        for (int i = 0; ; i++) if (grid(1).getWords().get(i).getK().equals(kind)) return i;
    }

    @Test
    public void questionIsShownByItsKind() {
        Word txt = grid(1).getWords().get(indexOf("txt"));
        open(1, indexOf("txt"));
        assertEquals(txt.getT(), ((TextView) quiz.findViewById(R.id.title)).getText().toString());
        assertEquals(txt.getQ(), ((TextView) quiz.findViewById(R.id.quizTxt)).getText().toString());

        open(1, indexOf("ico"));
        assertNotNull(((ImageView) quiz.findViewById(R.id.quizIco)).getDrawable());
        assertNull(((ImageView) quiz.findViewById(R.id.quizPic)).getDrawable());
        open(1, indexOf("pic"));
        assertNotNull(((ImageView) quiz.findViewById(R.id.quizPic)).getDrawable());
        open(1, indexOf("oth"));
        assertNotNull(((ImageView) quiz.findViewById(R.id.quizIco)).getDrawable());

        // Robolectric's media player refuses a source it has no info for. Here every source lasts
        // 500 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        open(1, indexOf("snd"));
        View play = quiz.findViewById(R.id.btnSnd);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertEquals(R.drawable.stop, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    /** Grid 2's fourth word is زهرة. */
    @Test
    public void keysFillSlotsRightToLeftAndATappedSlotGivesItsKeyBack() {
        open(2, 3);
        // Slot 0 lies to the right of slot 1, so the answer fills right to left.
        assertTrue(keys.slots.get(0).x > keys.slots.get(1).x);
        LetterKey first = keys.keys.get(0);
        type(String.valueOf(first.letter));
        assertEquals(first.letter + "...", filled());
        assertFalse(first.isVisible());
        tapSlot(1); // an empty slot gives back no key
        assertFalse(first.isVisible());
        tapSlot(0);
        assertEquals("....", filled());
        assertTrue(first.isVisible());

        type("خشضذ");
        TestSupport.idle(300);
        keys.revealHint(0); // a hint gives back the keys of the filled slots
        type("ذ");
        // The hint put ز, the answer's first letter, in slot 0, so the ذ typed next lands in slot
        // 1.
        assertEquals("زذ..", filled());
        tapSlot(3); // emptied by the hint, it holds no key any more
        // Before the hint, ذ sat in slot 3, and type takes the first free ذ key again for slot 1.
        // A link left in slot 3 would therefore have shown that key when tapped.
        assertFalse(keys.keys.get(keys.slots.get(1).linkedKey).isVisible());
    }

    @Test
    public void wrongAnswerFlashesAndTheRightOneIsStoredAsSolved() {
        open(2, 3);
        TestSupport.sounds().clearPlayed();
        type("خشضذ");
        assertEquals("خشضذ", filled());
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.failed));
        assertSame(keys.redBitmap, keys.slots.get(0).bitmap);
        assertFalse(quiz.isFinishing());
        TestSupport.idle(300);
        assertSame(keys.whiteBitmap, keys.slots.get(0).bitmap);

        // All four slots are full, so each is tapped to give its key back before the right word is
        // typed.
        for (int i = 0; i < 4; i++) tapSlot(i);
        type("زهرة");
        assertTrue(quiz.isFinishing());
        assertEquals(50, shadowOf(quiz).getResultCode());
        assertEquals("solved", grid(2).getWords().get(3).getS());
    }

    @Test
    public void hintsRevealAndEraseAreStoredAndReplayed() {
        GameSettings.hints = 2;
        open(2, 3);
        // With 2 hints, the reveal costs one, leaving 1, and the erase below costs the other,
        // leaving 0.
        quiz.findViewById(R.id.helpExpose).performClick();
        assertEquals("1", ((TextView) quiz.findViewById(R.id.quizHintNum)).getText().toString());
        String status = grid(2).getWords().get(3).getS();
        // The status doubles as the failure message. A reveal of slot 2, for one, writes ex:2, and
        // substring(3, 4) reads that 2 back.
        assertTrue(status, status.matches("ex:\\d,"));
        int shown = Integer.parseInt(status.substring(3, 4));
        assertTrue(keys.slots.get(shown).revealed);

        quiz.findViewById(R.id.helpErase).performClick();
        assertEquals(0, GameSettings.hints);
        status = grid(2).getWords().get(3).getS();
        // One erase appends two er: entries, each with a key index that may run past one digit.
        assertTrue(status, status.matches("ex:\\d,er:\\d+,er:\\d+,"));
        assertFalse(keys.keys.get(keys.slots.get(shown).keyIndex).isVisible());

        quiz.findViewById(R.id.helpExpose).performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        assertTrue(store instanceof StoreDialog && store.isShowing());
        assertEquals(0, GameSettings.hints);

        // Reopening the same word replays the status: the reveal is back and exactly the two
        // erased keys are used.
        open(2, 3);
        assertTrue(keys.slots.get(shown).revealed);
        int erased = 0;
        for (LetterKey key : keys.keys) if (key.used) erased++;
        assertEquals(2, erased);
        assertEquals(status, keys.getStatus());
    }
}
