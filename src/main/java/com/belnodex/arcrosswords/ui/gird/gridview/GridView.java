/*
 * Shows a crossword grid on a transparent surface and turns drags across it into word selections.
 * setup(Grid) fills a column-by-row letter matrix, where '.' marks a blocked square, builds a
 * WordSlot per word and notes the saved-solved ones. onMeasure fits square cells to the view,
 * creates a Cell per open square and, on its second pass, replays solved words. A touch-up over a
 * word highlights it, locks input and reports the word to the select listener; the host must then
 * call finishWord or animateClear, which unlock. Animations run on background threads that change
 * cells, and pendingAnimations keeps onDraw redrawing until they finish.
 */
package com.belnodex.arcrosswords.ui.gird.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.data.models.Grid;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GridView extends SurfaceView {

    public int cols, rows;
    /**
     * Only open squares get a Cell, in column-major order, and cellIndexes maps [col][row] to its
     * position here; blocked squares keep index 0, so every lookup must first pass isBlocked or
     * use a word's own squares.
     */
    List<Cell> cells;
    int cellSize, offsetX, offsetY;
    char[][] letters;
    int[][] cellIndexes;

    ArrayList<WordSlot> words;
    private OnWinListener winListener;

    private OnSelectListener selectListener;

    private OnStatusChangeListener statusListener;

    /* x and y is from top and left every thing else is from top and right if across is true */
    Bitmap cellBitmap, selectedBitmap, disabledBitmap;
    Bitmap savedBitmap;
    /**
     * While true, cell updates apply without the 140 ms pauses and finishWord skips all listeners;
     * replaySolved sets it around restoring saved words.
     */
    boolean instant = false;
    /**
     * Cells are rebuilt on each measure until the second, which replays solved words and sets
     * laidOut so later measures leave the cells alone.
     */
    boolean initialMeasure = true;
    boolean laidOut = false;
    Paint textPaint;
    int selectedIndex = -1;
    int touchCol, touchRow, moveCol, moveRow;

    WordSlot currentWord = null;
    /**
     * Set on touch-up once a word is chosen; all touch input is refused until finishWord or
     * animateClear clears it.
     */
    boolean locked = false;

    /**
     * Positions in words, in grid order, of words whose state string contains "solved".
     */
    List<Integer> solvedIndexes;
    int solvedCount = 0;

    /**
     * Number of animation threads still running; each adds one before starting and subtracts one
     * when done.
     */
    final AtomicInteger pendingAnimations = new AtomicInteger();

    public GridView(Context context) {
        super(context);

        setBackgroundColor(Color.TRANSPARENT);
        // Drawing the surface above the window with a transparent pixel format lets whatever lies
        // behind the view show through between cells.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        loadResources();
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        loadResources();

        // An empty 8 by 6 grid gives onMeasure nonzero cols and rows to divide by when the view is
        // inflated from layout XML.
        setupDefault();
    }

    /**
     * Spreads the selected image outward from the touched square in both directions, one step
     * every 140 ms unless instant; both parameters are shadowed by the fields the thread reads.
     */
    private void animateHighlight(final int touchCol, final int touchRow) {

        pendingAnimations.incrementAndGet();

        new Thread(() -> {

            /* the touch position is read from the fields when the thread runs */
            int step = currentWord.distanceFrom(this.touchCol, this.touchRow);
            // For a 5-letter word touched at step 2 the passes cover steps 2 and 2, then 1 and 3,
            // then 0 and 4, then the loop ends; squares already highlighted ignore applyImage.
            int forward = step;
            int backward = step;
            int maxStep = currentWord.length();

            while (backward >= 0 || forward < maxStep) {
                if (backward >= 0)
                    cells.get(cellIndexes[currentWord.colAt(backward)][currentWord.rowAt(backward)]).applyImage(selectedBitmap);
                if (forward < maxStep)
                    cells.get(cellIndexes[currentWord.colAt(forward)][currentWord.rowAt(forward)]).applyImage(selectedBitmap);

                if (!instant)
                    try {
                        Thread.sleep(140);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                backward--;
                forward++;
            }

            pendingAnimations.decrementAndGet();
        }).start();

        // Starts the redraw chain; onDraw keeps calling invalidate while pendingAnimations is
        // above zero.
        invalidate();
    }

    private void createCells() {
        cells = new ArrayList<>();
        cellIndexes = new int[cols][rows];

        /* calculate each cell's bitmap with its x and its y */
        int counter = 0;
        for (int col = 0; col < cols; col++)
            for (int row = 0; row < rows; row++) {
                if (!isBlocked(col, row)) {
                    Cell cell = new Cell(
                            offsetX + col * cellSize,
                            offsetY + row * cellSize,
                            cellSize, cellBitmap);
                    cells.add(cell);
                    // Counter values are dense, so they match each cell's position in cells.
                    cellIndexes[col][row] = counter;
                    counter++;
                }
            }

        // Grids with more than 50 squares, such as 8 by 7 = 56, get 16 dp letters instead of 18
        // dp.
        if (cols * rows > 50) {
            final float scale = getResources().getDisplayMetrics().density;
            textPaint.setTextSize((16 * scale));
        }

    }

    private void loadResources() {
        /* cell normal bitmap */
        cellBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grid_cell);

        /* cell selected bitmap */
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grid_cell_sel);

        /* cell disabled bitmap */
        disabledBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grid_cell_dis);

        /* paint */
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float scale = getResources().getDisplayMetrics().density;
        textPaint.setTextSize((18 * scale));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(getContext().getAssets(), "AraAlmBon.otf"), Typeface.BOLD));
        textPaint.setColor(0xff1d607b);


    }

    /**
     * Restores saved progress without animation or listener calls; each finishWord still raises
     * solvedCount, so later star thresholds count the replayed words.
     */
    private void replaySolved() {
        // animateReveal copies instant before starting its thread, so setting it back to false at
        // the end does not bring the pauses back for these words.
        instant = true;
        for (Integer index : solvedIndexes) {
            currentWord = words.get(index);
            finishWord();
        }
        instant = false;
    }

    public void setupDefault() {
        Grid grid = new Grid();
        grid.setCols(8);
        grid.setRows(6);
        grid.setWords(new RealmList<>());
        setup(grid);
    }

    /**
     * Needs currentWord set. With 5 words, star 1 fires at 3 solved, 2 at 4 and 3 at 5; the
     * status listener fires on every non-final solve.
     */
    public void finishWord() {

        animateReveal(currentWord);

        // Counted before the early return, so replayed words also count toward the star
        // thresholds.
        solvedCount++;

        currentWord = null;
        locked = false;

        if (instant)
            return;

        if (solvedCount == words.size() - 2 && winListener != null) {
            winListener.onWin(this, 1);
        }

        if (solvedCount == words.size() - 1 && winListener != null) {
            winListener.onWin(this, 2);
        }

        if (solvedCount == words.size() && winListener != null) {
            winListener.onWin(this, 3);
        } else if (statusListener != null) {
            statusListener.onStatusChanged(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /* draw cells */
        for (Cell c : cells) {
            // A cell reports true while its fade runs, so another frame is requested.
            boolean invalidate = c.draw(canvas);
            if (invalidate)
                invalidate();
        }

        if (pendingAnimations.get() > 0)
            invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /* don't create new cells if it has been created */
        if (laidOut)
            return;

        // setup must already have run, since cols and rows divide the size. For a 1000 by 600 view
        // with 8 columns and 6 rows, cellSize is min(125, 100) = 100 and the grid is centred with
        // offsetX 100 and offsetY 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        /* cell size */
        cellSize = Math.min(width / cols, height / rows);

        /* offsets that center the grid */
        offsetX = (width - (cols * cellSize)) / 2;
        offsetY = (height - (rows * cellSize)) / 2;

        /* create all the cells */
        createCells();

        if (initialMeasure) {
            /* Complete the initial measure after creating the cells */
            initialMeasure = false;
        } else {
            /* Words were supposed to be setup before building cells, and now words solved */
            replaySolved();
            /* Notify that this building has been completed */
            laidOut = true;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (locked)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // floor keeps touches left of or above the grid negative: with offsetX 100 and
            // cellSize 100, x = 50 gives floor(-0.5) = -1, which isBlocked rejects.
            touchCol = (int) Math.floor((event.getX() - offsetX) / cellSize);
            touchRow = (int) Math.floor((event.getY() - offsetY) / cellSize);

            /* check if blocked */
            if (isBlocked(touchCol, touchRow))
                return true;

            /* change cell image */
            selectedIndex = cellIndexes[touchCol][touchRow];
            // The touched square is highlighted at once; if touch-up finds no word, it is reset.
            savedBitmap = cells.get(selectedIndex).getShownBitmap();
            cells.get(selectedIndex).applyImage(selectedBitmap);

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            /* check if starting point was blocked */
            if (isBlocked(touchCol, touchRow))
                return true;

            /* current column and row */
            moveCol = (int) Math.floor((event.getX() - offsetX) / cellSize);
            // Once the start and current squares are both open, the first move onto a different
            // square picks the first word covering both, and later moves highlight only squares of
            // that word.
            moveRow = (int) Math.floor((event.getY() - offsetY) / cellSize);

            /* dis-allow when moving to another blocked cell */
            if (isBlocked(moveCol, moveRow))
                return true;

            /* touch cell */
            if (currentWord == null)
                currentWord = WordSlot.findWordBetween(words, touchCol, touchRow, moveCol, moveRow);
                /* move cell */
            else if (currentWord.covers(moveCol, moveRow))
                cells.get(cellIndexes[moveCol][moveRow]).applyImage(selectedBitmap);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            /* dis-allow start from blocked cell */
            if (isBlocked(touchCol, touchRow))
                return true;

            // Touch-up with a chosen word triggers the highlight, the lock, and a report of which
            // of its squares are already revealed.
            if (currentWord != null) {

                //applying graphics
                animateHighlight(touchCol, touchRow);

                if (selectListener != null) {
                    /* gather solved states to partially lock cells */
                    int[] states = new int[currentWord.length()];
                    // states holds 1 for a revealed square and 0 otherwise, in the word's step
                    // order.
                    int col, row;
                    boolean fullySolved = true;
                    for (int i = 0; i < currentWord.length(); i++) {
                        col = currentWord.colAt(i);
                        row = currentWord.rowAt(i);

                        if (cells.get(cellIndexes[col][row]).isRevealed()) {
                            states[i] = 1;
                        } else {
                            states[i] = 0;
                            fullySolved = false;
                        }
                    }
                    /* fire select listener passing word, and states */
                    final int wordIndex = words.indexOf(currentWord);
                    // A word whose squares are all revealed is reported with null states.
                    final int[] passedStates = fullySolved ? null : states;
                    // Runs on the UI thread one second later, giving the highlight time to play
                    // before the listener reacts.
                    postDelayed(() -> selectListener.onSelected(wordIndex, passedStates), 1000);
                }
                // Stays locked until the host calls finishWord or animateClear.
                locked = true;

            } else if (selectedIndex != -1) {
                // No word was chosen, so the touched square drops its highlight.
                Cell cell = cells.get(selectedIndex);
                cell.reset();
            }

            selectedIndex = -1;
        }

        invalidate();

        // Consuming every event keeps the gesture's move and up events coming; returning false
        // while locked turns the whole gesture away at its down event.
        return true;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnWinListener(OnWinListener listener) {
        winListener = listener;
    }

    /**
     * Must run before the view is measured for the last time; after laidOut, the cells are not
     * rebuilt for a new grid.
     */
    public void setup(Grid grid) {
        cols = grid.getCols();
        rows = grid.getRows();

        // Indexed [col][row]; every square starts blocked and only squares some word passes
        // through get a letter, the later word's letter winning where words cross.
        letters = new char[cols][rows];

        for (int i = 0; i < letters.length; i++)
            for (int j = 0; j < letters[0].length; j++)
                letters[i][j] = '.';

        words = new ArrayList<>();
        solvedIndexes = new ArrayList<>();

        WordSlot wordSlot;
        for (int i = 0; i < grid.getWords().size(); i++) {

            wordSlot = new WordSlot(grid.getWords().get(i));
            words.add(wordSlot);

                /* add word letter to matrix */
            for (int k = 0; k < wordSlot.length(); k++) {
                int col = wordSlot.colAt(k);
                int row = wordSlot.rowAt(k);
                letters[col][row] = wordSlot.letterAt(k);
            }

            // A word counts as solved when its state string contains "solved"; replaySolved
            // restores these on the second measure.
            if (grid.getWords().get(i).getS().contains("solved"))
                solvedIndexes.add(i);
        }
    }

    /**
     * Undoes a selection: removes the word's highlight from its last step back to its first with a
     * fade per square, then clears currentWord and unlocks. It does nothing when no word is
     * selected.
     */
    public void animateClear() {
        if (currentWord == null)
            return;

        pendingAnimations.incrementAndGet();

        new Thread(() -> {
            int col, row;

            // The thread reads currentWord throughout and clears it only after the last square, so
            // the field must stay set until then.
            for (int i = currentWord.length() - 1; i >= 0; i--) {
                col = currentWord.colAt(i);
                row = currentWord.rowAt(i);

                Cell cell = cells.get(cellIndexes[col][row]);
                cell.reset();

                if (!instant) {
                    cell.startAnimation();
                    try {
                        Thread.sleep(140);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            currentWord = null;
            locked = false;
            pendingAnimations.decrementAndGet();
        }).start();

        invalidate();
    }

    /**
     * The range checks come first, so letters is only indexed inside the grid.
     */
    public boolean isBlocked(int col, int row) {
        return col < 0 || col > cols - 1 ||
                row < 0 || row > rows - 1 ||
                letters[col][row] == '.';
    }

    /**
     * Writes each letter into its square and switches the square to the disabled image, one square
     * every 140 ms unless instant.
     */
    private void animateReveal(WordSlot word) {
        pendingAnimations.incrementAndGet();

        // Captured before the thread starts, so the value in effect when finishWord was called
        // holds even if instant changes meanwhile.
        final boolean animate = !instant;

        new Thread(() -> {
            int col, row;

            for (int i = 0; i < word.length(); i++) {
                col = word.colAt(i);
                row = word.rowAt(i);

                Cell cell = cells.get(cellIndexes[col][row]);
                cell.showLetter(word.letterAt(i) + "", textPaint);
                // reset comes before setBitmap, so the image the square showed before it was
                // highlighted is the one stored for a later reset.
                cell.reset();
                cell.setBitmap(disabledBitmap);

                if (animate) {
                    cell.startAnimation();
                    try {
                        Thread.sleep(140);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            pendingAnimations.decrementAndGet();
        }).start();

        invalidate();
    }

    /**
     * word is the index into the words built by setup; states is null when every square of the
     * word is revealed.
     */
    public interface OnSelectListener {
        void onSelected(int word, int[] states);
    }

    public interface OnStatusChangeListener {
        void onStatusChanged(GridView grid);
    }

    /**
     * stars is 1, 2 or 3, fired as the solved count reaches two short of, one short of, and equal
     * to the number of words.
     */
    public interface OnWinListener {
        void onWin(GridView grid, int stars);
    }
}
