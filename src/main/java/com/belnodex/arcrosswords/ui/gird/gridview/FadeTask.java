package com.belnodex.arcrosswords.ui.gird.gridview;

/**
 * Shrinks a cell's inset to 0 in steps of a tenth every 20 ms; a cell's fades run one at a time.
 */
class FadeTask implements Runnable {

    final Cell cell;

    FadeTask(Cell c) {
        cell = c;
    }

    @Override
    public synchronized void run() {

        // Integer division: size 100 gives 7, stepping down by 0.7; below size 13 it is 0 and the
        // loop never runs.
        cell.inset = cell.size / 13;
        float insetDec = cell.inset / 10;

        while (cell.inset > 0) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cell.inset -= insetDec;
        }

        // Forces exactly 0 so draw stops reporting an animation after float steps.
        cell.inset = 0;
    }
}
