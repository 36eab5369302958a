/*
 * Captures two ints and a string and, when run, passes them unchanged to game.updateCell, so the
 * call can be queued as a Runnable and made later.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameUpdateRunnable2 implements Runnable {
    public final ActiviteJeu game;
    public final int first;
    public final int second;
    public final String text;

    public GameUpdateRunnable2(ActiviteJeu game, int first, int second, String text) {
        this.game = game;
        this.first = first;
        this.second = second;
        this.text = text;
    }

    @Override
    public final void run() {
        game.updateCell(first, second, text);
    }
}
