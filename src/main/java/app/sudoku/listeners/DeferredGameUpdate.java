package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * A {@link Runnable} that, when its {@code notify} flag is set, plays the game's
 * {@code notification} sound and then refreshes the game.
 */
public final class DeferredGameUpdate implements Runnable {

    public final ActiviteJeu game;
    public final boolean notify;

    public DeferredGameUpdate(ActiviteJeu game, boolean notify) {
        this.game = game;
        this.notify = notify;
    }

    @Override
    public void run() {
        // The sound plays before the refresh. Without the flag, only the refresh runs.
        if (this.notify) {
            this.game.playSound("notification");
        }
        this.game.refreshGame();
    }
}
