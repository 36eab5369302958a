/*
 * Plays the "perdu" sound and then shows the defeat screen on the game when the Runnable is run.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable run when the game is lost.
 */
public final class LostGameRunnable implements Runnable {
    public final ActiviteJeu game;

    public LostGameRunnable(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.playSound("perdu");
        game.showDefeat();
    }
}
