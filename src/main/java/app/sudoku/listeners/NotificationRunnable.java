package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Plays "notification" only when notify is true, then always calls onNotificationDone.
 */
public final class NotificationRunnable implements Runnable {
    public final ActiviteJeu game;
    public final boolean notify;

    public NotificationRunnable(ActiviteJeu game, boolean notify) {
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
