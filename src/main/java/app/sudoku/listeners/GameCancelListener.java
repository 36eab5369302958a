package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Listener pour la fenetre d'erreur (fin de partie).
 */
public final class GameCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteJeu activity;
    /**
     * This array is shared with the dialog's button, which sets flags[0] to 1 before cancelling.
     */
    public final int[] flags;

    public GameCancelListener(ActiviteJeu activity, int[] flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onDialogClosed();
        activity.dialogOpen = false;
        // 1 means the player asked for an extra life through an ad, unless the player is ad-free
        // or no ad is loaded.
        if (flags[0] == 1) {
            if (!activity.isAdFree()) {
                // Afficher la publicite.
                if (activity.lifeAd != null) {
                    activity.lifeAd.c(activity, new LifeRewardCallback(activity));
                }
            }
        } else {
            activity.refreshBoardColors();
            // Annuler saisie rapide
            int value = activity.getQuickInputDigit();
            // Quick input is turned off after a loss, so the next grid starts without it.
            if (value > 0) {
                activity.setQuickInputDigit(0);
                if ((value >= 1) && (value <= 9)) {
                    activity.updateDigitButton(value, "actualiser");
                }
            }
            activity.resetInputState();
            activity.resetCellColors();
            // Nouvelle grille pour le jeu ou defi apres 500ms de visualisation du tableau.
            if (!activity.gameState.isChallenge) {
                /* Utiliser le handler pour executer l'instruction apres 500 ms : nouvelle grille */
                activity.handler.postDelayed(new NewGridAfterLossRunnable(activity), 500);
            } else {
                /* Utiliser le handler pour executer l'instruction defi apres 500 ms */
                activity.handler.postDelayed(new LostGameRunnable(activity), 500);
            }
        }
    }
}
