/*
 * Runnable that defers one game.saveValue(name, value, flag) call: the three arguments are fixed
 * at construction and passed unchanged when run() executes, on whatever thread runs it.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameSaveTask implements Runnable {
    public final ActiviteJeu game;
    public final String name;
    public final String value;
    public final boolean flag;

    public GameSaveTask(ActiviteJeu game, String name, String value, boolean flag) {
        this.game = game;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.game.saveValue(this.name, this.value, this.flag);
    }
}
