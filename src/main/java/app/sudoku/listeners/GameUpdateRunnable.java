/*
 * Captures three flags at construction and hands them, in the same order, to applyDeferredState
 * when run, so that call sees the values from creation time rather than from run time.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable for updateGame() in ActiviteJeu.
 */
public final class GameUpdateRunnable implements Runnable {

    public final ActiviteJeu game;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;

    public GameUpdateRunnable(ActiviteJeu game, boolean flag1, boolean flag2, boolean flag3) {
        this.game = game;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }

    @Override
    public void run() {
        game.applyDeferredState(flag1, flag2, flag3);
    }
}
