package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Logs "notification" only when notify is true, then always calls onNotificationDone.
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
        ActiviteJeu activiteJeu = game;
        boolean notify = this.notify;
        if (notify) {
            activiteJeu.playSound("notification");
        }
        activiteJeu.onNotificationDone();
    }
}
