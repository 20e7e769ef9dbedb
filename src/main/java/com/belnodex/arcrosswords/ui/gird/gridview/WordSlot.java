/*
 * Maps one saved word to grid squares: its start square, its direction (across when d is 0) and
 * its answer, step by step. The selection code asks it whether a square lies on the word, and
 * findWordBetween picks the first word in list order that covers two given squares.
 */
package com.belnodex.arcrosswords.ui.gird.gridview;

import com.belnodex.arcrosswords.data.models.Word;

import java.util.List;

public class WordSlot {

    public int startCol, startRow;
    public boolean across = false;
    public String answer = "";

    public WordSlot(Word word) {
        startCol = word.getC();
        startRow = word.getR();
        across = word.getD() == 0;
        answer = word.getA();
    }

    public int length() {
        return answer.length();
    }

    public char letterAt(int step) {
        return answer.charAt(step);
    }

    /**
     * Across answers are laid right to left: with startCol 2 and a 4-letter answer, step 0 sits in
     * column 5 and step 3 in column 2.
     */
    public int colAt(int step) {
        return startCol + (across ? length() - 1 - step : 0);
    }

    public int rowAt(int step) {
        return startRow + (across ? 0 : step);
    }

    /**
     * Gives the larger of the column and row offsets from the start square; for a down word and a
     * square in its column, this equals the square's step.
     */
    public int distanceFrom(int col, int row) {
        return Math.max(col - startCol, row - startRow);
    }

    public boolean covers(int col, int row) {
        int l = length();
        int dCol = col - startCol;
        int dRow = row - startRow;

        // An across word covers columns startCol to startCol + length - 1 on its start row, and a
        // down word covers the same span of rows in its start column.
        return (dCol >= 0 && dCol < l && dRow == 0 && across) || (dRow >= 0 && dRow < l && dCol == 0 && !across);
    }

    /**
     * Returns null when both ends are the same square or when no word covers both.
     */
    public static WordSlot findWordBetween(List<WordSlot> words, int startCol, int startRow, int endCol, int endRow) {

        if (startCol == endCol && startRow == endRow)
            return null;

        for (WordSlot word : words)
            if (word.covers(startCol, startRow) && word.covers(endCol, endRow))
                return word;
        return null;
    }
}
