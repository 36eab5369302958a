/*
 * Plays the "celebration" sound and then shows the celebration on the game, both at the moment the
 * Runnable is run.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable that plays the celebration and shows it.
 */
public final class CelebrationRunnable implements Runnable {
    public final ActiviteJeu game;

    public CelebrationRunnable(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.playSound("celebration");
        game.showCelebration();
    }
}
