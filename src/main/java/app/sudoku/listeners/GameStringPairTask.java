package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Wraps applyValue(name, value) as a Runnable, so the call can be handed to whatever runs it
 * later.
 */
public final class GameStringPairTask implements Runnable {
    public final ActiviteJeu game;
    public final String name;
    public final String value;

    public GameStringPairTask(ActiviteJeu game, String name, String value) {
        this.game = game;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        this.game.applyValue(this.name, this.value);
    }
}
