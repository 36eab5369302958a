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
        ActiviteJeu jeu = game;
        jeu.playSound("perdu");
        GameRecord record = jeu.database.getGameRecord("nouvelle_grille");
        // Without a stored record nothing is saved. Otherwise the record is marked completed and
        // saved with its own elapsed seconds before the loss is handled.
        if (record != null) {
            record.completed = true;
            jeu.database.updateGameRecord(record.elapsedSeconds, record);
        }
        if (jeu.isBadgeShown("nouvelle_grille"))
            jeu.setBadgeShown("nouvelle_grille", false);
        jeu.handleLoss();
    }
}
