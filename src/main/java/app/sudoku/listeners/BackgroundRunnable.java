package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class BackgroundRunnable implements Runnable {
    public final ActiviteJeu game;
    public final int index;
    /**
     * color is a resource ID handed to setBackgroundResource, not a packed color value.
     */
    public final int color;

    public BackgroundRunnable(ActiviteJeu game, int index, int color) {
        this.game = game;
        this.index = index;
        this.color = color;
    }

    @Override
    public final void run() {
        game.getCellView(index).setBackgroundResource(color);
    }
}
