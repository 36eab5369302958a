/*
 * Runnable that calls resumeGame on the given game activity each time it is run.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class SudokuResumeTask implements Runnable {

    public final ActiviteJeu game;

    public SudokuResumeTask(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.resumeGame();
    }
}
