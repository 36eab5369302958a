/*
 * Wraps the game's refreshGrid in a Runnable, so a grid refresh can be handed to code that takes
 * one.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GridRefreshRunnable implements Runnable {
    public final ActiviteJeu game;

    public GridRefreshRunnable(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.refreshGrid();
    }
}
