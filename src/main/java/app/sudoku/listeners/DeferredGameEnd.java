package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * A {@link Runnable} that, when its {@code notify} flag is set, plays the game's
 * {@code notification} sound and then ends the game.
 */
public final class DeferredGameEnd implements Runnable {

    public final ActiviteJeu game;
    public final boolean notify;

    public DeferredGameEnd(ActiviteJeu game, boolean notify) {
        this.game = game;
        this.notify = notify;
    }

    @Override
    public void run() {
        // The sound plays before the game ends. Without the flag, only endGame runs.
        if (this.notify) {
            this.game.playSound("notification");
        }
        this.game.endGame();
    }
}
