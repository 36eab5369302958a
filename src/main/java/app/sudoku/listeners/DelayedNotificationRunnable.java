package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Plays "notification" only when notify is true, then always refreshes state. The click listeners
 * post it with false.
 */
public final class DelayedNotificationRunnable implements Runnable {
    public final ActiviteJeu game;
    public final boolean notify;

    public DelayedNotificationRunnable(ActiviteJeu game, boolean notify) {
        this.game = game;
        this.notify = notify;
    }

    @Override
    public final void run() {
        if (notify) {
            game.playSound("notification");
        }
        game.onNotificationDone();
    }
}
