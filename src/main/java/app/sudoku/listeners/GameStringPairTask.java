package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Wraps writePreference(name, value) as a Runnable, so the call can be handed to whatever runs it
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
        this.game.writePreference(this.name, this.value);
    }
}
