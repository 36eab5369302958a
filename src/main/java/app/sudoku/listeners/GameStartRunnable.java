/*
 * Holds a cell index and a visibility flag fixed at construction and applies them through
 * updateCell when run, so the call can be deferred and made later with the captured values.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameStartRunnable implements Runnable {
    public final boolean enabled;
    public final int index;
    public final ActiviteJeu game;

    public GameStartRunnable(ActiviteJeu activity, int index, boolean visible) {
        this.game = activity;
        this.index = index;
        this.enabled = visible;
    }

    @Override
    public final void run() {
        game.updateCell(this.index, this.enabled);
    }
}
