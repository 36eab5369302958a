package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable playing the notification sound and showing the notification message in ActiviteJeu.
 */
public final class GameNotificationRunnable implements Runnable {

    public final ActiviteJeu game;

    public GameNotificationRunnable(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void run() {
        // The sound is requested before the message appears, so both happen in the same posted
        // run.
        game.playSound("notification");
        game.showNotificationMessage();
    }
}
