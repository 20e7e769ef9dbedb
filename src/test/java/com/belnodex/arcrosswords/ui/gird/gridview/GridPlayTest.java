/*
 * Robolectric tests of playing a grid on GridActivity. They open a grid by number, run a second
 * measure pass on the GridView, and simulate finger drags by cell, using the view's
 * package-visible offsets, cell size and word list. A drag opens QuizActivity a second later. The
 * result the test feeds back decides whether the word is revealed and stars and a level are won,
 * or the word is cleared. WordSlot's coordinates for right-to-left across words are checked on
 * their own.
 */
package com.belnodex.arcrosswords.ui.gird.gridview;

import static com.belnodex.arcrosswords.TestSupport.grid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.TestSupport;
import com.belnodex.arcrosswords.ads.AdManager;
import com.belnodex.arcrosswords.data.models.Word;
import com.belnodex.arcrosswords.dialogs.NewLevelDialog;
import com.belnodex.arcrosswords.ui.gird.GridActivity;
import com.belnodex.arcrosswords.ui.quiz.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class GridPlayTest {

    private GridActivity activity;
    private GridView gridView;

    private void open(int grid) {
        activity = Robolectric.buildActivity(GridActivity.class, new Intent().putExtra("_grid", grid)).setup().get();
        gridView = activity.findViewById(R.id.gridView);
        // Touch positions come from the view's layout, so touches are sent only after this pass.
        TestSupport.relayout(gridView);
    }

    private void touch(int action, int col, int row) {
        // Aims at the centre of a cell: for col 2 and a cellSize of 40, x is offsetX + 100.
        gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                gridView.offsetX + (col + 0.5f) * gridView.cellSize, gridView.offsetY + (row + 0.5f) * gridView.cellSize, 0));
    }

    /** Drags from the word's first letter to its last; returns what the grid started a second later. */
    private Intent drag(int index) {
        WordSlot word = gridView.words.get(index);
        int last = word.length() - 1;
        touch(MotionEvent.ACTION_DOWN, word.colAt(0), word.rowAt(0));
        touch(MotionEvent.ACTION_MOVE, word.colAt(last), word.rowAt(last));
        touch(MotionEvent.ACTION_UP, word.colAt(last), word.rowAt(last));
        // Nothing starts on finger-up; the quiz opens only after a delay.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One second of looper time, then a real-time wait until no grid animation is still
        // running.
        TestSupport.idle(1000);
        TestSupport.waitFor(() -> gridView.pendingAnimations.get() == 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean revealed(int index) {
        WordSlot word = gridView.words.get(index);
        for (int i = 0; i < word.length(); i++)
            if (!gridView.cells.get(gridView.cellIndexes[word.colAt(i)][word.rowAt(i)]).isRevealed()) return false;
        return true;
    }

    @Test
    public void gridIsDrawnWhereWordsLieAndADragOpensTheQuiz() {
        open(1);
        // Every cell that is not blocked holds a letter, and each gets exactly one cell object.
        int letters = 0;
        for (int col = 0; col < gridView.cols; col++)
            for (int row = 0; row < gridView.rows; row++)
                if (!gridView.isBlocked(col, row)) letters++;
        assertEquals(letters, gridView.cells.size());
        assertEquals(activity.getString(R.string.gridTitle) + " 1", ((android.widget.TextView) activity.findViewById(R.id.gridTitle)).getText().toString());

        Intent quiz = drag(1);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(1, quiz.getIntExtra("_grid", 0));
        assertEquals(1, quiz.getIntExtra("_word", -1));
        // shownPos is an all-zero array as long as the word.
        assertArrayEquals(new int[gridView.words.get(1).length()], quiz.getIntArrayExtra("shownPos"));
    }

    @Test
    public void anyOtherResultPlaysTheBackSoundAndClearsTheWord() {
        open(1);
        Intent quiz = drag(0);
        // Cleared first so that only sounds caused by the result count.
        TestSupport.sounds().clearPlayed();
        // RESULT_CANCELED stands for any result other than the solved code 50 used below.
        shadowOf(activity).receiveResult(quiz, Activity.RESULT_CANCELED, null);
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.back));
        // The grid unlocks on its own after the result, so the test polls for it.
        TestSupport.waitFor(() -> !gridView.locked);
        assertNull(gridView.currentWord);
        assertFalse(revealed(0));
    }

    @Test
    public void acrossWordsRunRightToLeftAndDownWordsDownwards() {
        Word word = new Word();
        // Four letters starting at col 2, row 1, running across while d is 0.
        word.setA("قلمي");
        word.setC(2);
        word.setR(1);
        WordSlot across = new WordSlot(word);
        // Across words run right to left: the first letter sits at col 2 + 4 - 1 = 5 and the last
        // at col 2.
        assertEquals(5, across.colAt(0));
        assertEquals(2, across.colAt(3));
        assertEquals(1, across.rowAt(3));
        // With d set to 1 the word runs down from col 2, row 1, so its fourth letter lands on row
        // 1 + 3 = 4.
        word.setD(1);
        WordSlot down = new WordSlot(word);
        assertEquals(2, down.colAt(3));
        assertEquals(4, down.rowAt(3));
        // The across word spans cells (5,1) and (2,1). A single cell, or a span one cell past
        // either word's end, finds nothing.
        assertSame(across, WordSlot.findWordBetween(Arrays.asList(down, across), 5, 1, 2, 1));
        assertNull(WordSlot.findWordBetween(Arrays.asList(down, across), 2, 1, 2, 1));
        // the cell past a word's end is not on it
        assertNull(WordSlot.findWordBetween(Arrays.asList(across), 2, 1, 6, 1));
        assertNull(WordSlot.findWordBetween(Arrays.asList(down), 2, 1, 2, 5));
    }

    @Test
    public void adsLoadThreeSecondsInAndTheInterstitialShowsOnce() {
        open(1);
        // The ads load three seconds after the grid opens.
        TestSupport.idle(3000);
        assertTrue(AdManager.canShowInterstitial());
        // A shown interstitial is used up.
        assertFalse(AdManager.canShowInterstitial());
    }

    /** Grid 2 has four words: a star each at two, three and four solved words. */
    @Test
    public void solvedWordsAreRevealedAndWinStarsThatAreKept() {
        open(2);
        assertEquals(4, gridView.words.size());
        int stars = GameSettings.stars;
        int level = GameSettings.level;
        for (int i = 0; i < 4; i++) {
            TestSupport.sounds().clearPlayed();
            // Result code 50 marks the word solved.
            shadowOf(activity).receiveResult(drag(i), 50, null);
            // The solve sound plays for the first three words and not for the fourth, which
            // completes the grid.
            assertEquals(i < 3, TestSupport.sounds().wasResourcePlayed(R.raw.solve));
            // Stars after each solved word are 0, 1, 2, 3: the third solved word (i = 2) brings
            // the total to stars + 2 and the grid's own count to 2.
            assertEquals(stars + Math.max(0, i), GameSettings.stars);
            assertEquals(Math.max(0, i), grid(2).getStars());
            TestSupport.waitFor(() -> gridView.pendingAnimations.get() == 0);
            assertTrue(revealed(i));
        }
        // Completing the grid opens one more level and shows NewLevelDialog.
        assertEquals(level + 1, GameSettings.level);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewLevelDialog && dialog.isShowing());
        // After a second the third star is drawn lit.
        TestSupport.idle(1000);
        assertStar(R.id.star3);

        // The quiz screen stores each solved word; the grid opened again replays them.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (Word word : grid(2).getWords()) word.setS("solved");
        });
        // Reopening replays the stored words, so all four reveal and the star images are lit.
        open(2);
        TestSupport.waitFor(() -> revealed(0) && revealed(1) && revealed(2) && revealed(3));
        assertStar(R.id.star1);
        assertStar(R.id.star3);
    }

    private void assertStar(int id) {
        ImageView star = activity.findViewById(id);
        // Compares the resource the drawable was created from, since the ImageView itself gives no
        // resource id back.
        assertEquals(R.drawable.star_on, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
