package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Runnable run after the player loses in ActiviteJeu.
 */
public final class NewGridAfterLossRunnable implements Runnable {

    public final ActiviteJeu game;

    public NewGridAfterLossRunnable(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.playSound("perdu");
        GameRecord record = game.database.getGameRecord("nouvelle_grille");
        // Without a stored record nothing is saved. Otherwise the record is marked visible and
        // saved with its own id before the loss is handled.
        if (record != null) {
            record.visible = true;
            game.database.updateGameRecord(record.id, record);
        }
        if (game.isBadgeShown("nouvelle_grille"))
            game.setBadgeShown("nouvelle_grille", false);
        game.handleLoss();
    }
}
