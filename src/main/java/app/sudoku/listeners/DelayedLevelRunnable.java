/*
 * Holds a game and a level and, when run, calls applyLevel with that level; it does nothing else.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class DelayedLevelRunnable implements Runnable {
    public final ActiviteJeu game;
    public final int level;

    public DelayedLevelRunnable(ActiviteJeu activiteJeu, int i) {
        this.game = activiteJeu;
        this.level = i;
    }

    @Override
    public final void run() {
        game.applyLevel(level);
    }
}
