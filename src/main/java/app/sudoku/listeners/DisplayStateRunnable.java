/*
 * Captures two flags and a label so that applyDisplayState can be called with them later, when the
 * Runnable is run. All three pass through unchanged.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable that forwards two flags and a label to the game.
 */
public final class DisplayStateRunnable implements Runnable {
    public final ActiviteJeu game;
    public final boolean flag1;
    public final boolean flag2;
    public final String label;

    public DisplayStateRunnable(ActiviteJeu game, boolean flag1, boolean flag2, String label) {
        this.game = game;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.label = label;
    }

    @Override
    public final void run() {
        game.applyDisplayState(flag1, flag2, label);
    }
}
