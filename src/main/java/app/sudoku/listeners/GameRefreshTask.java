package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable that calls refreshDisplay on the given game activity.
 */
public final class GameRefreshTask implements Runnable {

    public final ActiviteJeu game;

    public GameRefreshTask(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.refreshDisplay();
    }
}
