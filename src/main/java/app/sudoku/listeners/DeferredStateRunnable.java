/*
 * Captures three flags so that applyDeferredState can be called with them later, when the Runnable
 * is run. The flags pass through unchanged and in the same order.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable that forwards three flags to the game.
 */
public final class DeferredStateRunnable implements Runnable {
    public final ActiviteJeu game;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;

    public DeferredStateRunnable(ActiviteJeu game, boolean flag1, boolean flag2, boolean flag3) {
        this.game = game;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }

    @Override
    public final void run() {
        game.applyDeferredState(flag1, flag2, flag3);
    }
}
