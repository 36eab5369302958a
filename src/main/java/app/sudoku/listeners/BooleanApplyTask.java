/*
 * Runnable that passes the flag fixed at construction to setPaused on the given game activity each
 * time it runs.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class BooleanApplyTask implements Runnable {

    public final ActiviteJeu game;

    public final boolean flag;

    public BooleanApplyTask(ActiviteJeu g, boolean f, boolean unused) {
        game = g;
        flag = f;
    }

    @Override
    public final void run() {
        game.setPaused(flag);
    }
}
