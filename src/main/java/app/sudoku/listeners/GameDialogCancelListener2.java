/*
 * On cancel, reports the dialog closed and clears dialogOpen. If resultFlags[0] is 1, it records
 * the "partager" offer as accepted, opens a plain-text share chooser and returns, so no pending
 * action runs. Otherwise it acts on the pending action. New grid, replay and quit-challenge each
 * run only when the game is not busy and first reset the action to "aucune_action". Any other
 * action resumes the game.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

public final class GameDialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final ActiviteJeu game;
    public final int[] resultFlags;

    public GameDialogCancelListener2(ActiviteJeu game, int[] resultFlags) {
        this.game = game;
        this.resultFlags = resultFlags;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ActiviteJeu newActiviteJeu = game;
        newActiviteJeu.onDialogClosed();
        newActiviteJeu.dialogOpen = false;
        if (resultFlags[0] == 1) {
            // The offer is marked accepted before the share is attempted, so it stays marked even
            // if the chooser fails to open.
            newActiviteJeu.markOfferAccepted("partager", true);
            // Stays false if building or starting the chooser throws, so resumeGame runs
            // instead.
            boolean partager = false;
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, newActiviteJeu.getString(R.string.app_name));
                String greeting = newActiviteJeu.getString(R.string.Salut_exclamation_J_ai_decouvert_un_super_jeu);
                String storeUrl = newActiviteJeu.getString(R.string.url_google_play_web);
                // The text is the greeting string, one space, then the store URL, sent with the
                // app name as subject.
                intent.putExtra(Intent.EXTRA_TEXT, greeting + " " + storeUrl);
                newActiviteJeu.startActivity(Intent.createChooser(intent, newActiviteJeu.getResources().getString(R.string.Partager_jeu_sur_deux_points)));
                partager = true;
            } catch (Exception ignored) {
            }
            if (!partager) {
                newActiviteJeu.resumeGame();
            }
            // Returning here keeps a share from also starting a pending new grid or replay.
            return;
        }
        String action = newActiviteJeu.getPendingAction();
        if (action.equals("nouvelle_grille")) {
            // When the game is busy, the action stays pending and nothing else happens.
            if (!newActiviteJeu.isBusy()) {
                newActiviteJeu.setPendingAction("aucune_action");
                String difficulty = ActiviteMenu.getDifficultyLevel();
                boolean chronometre = ActiviteMenu.isChronometer();
                GameState gameState = newActiviteJeu.gameState;
                newActiviteJeu.startNewGame(difficulty, chronometre, gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
            }
        } else if (action.equals("rejouer_grille")) {
            if (!newActiviteJeu.isBusy()) {
                newActiviteJeu.setPendingAction("aucune_action");
                newActiviteJeu.replayGrid();
            }
        } else if (action.equals("quitter_defi")) {
            if (!newActiviteJeu.isBusy()) {
                newActiviteJeu.setPendingAction("aucune_action");
                GameState state = newActiviteJeu.gameState;
                // Read into locals before resetAndGetLabel runs, so startNewGame gets the state
                // from before that call.
                boolean isNewGame = state.isNewGame;
                boolean isChallenge = state.isChallenge;
                String gridKey = state.gridKey;
                newActiviteJeu.startNewGame(GameResetHelper.resetAndGetLabel(newActiviteJeu, 1), ActiviteMenu.isChronometer(), isNewGame, isChallenge, gridKey);
            }
        } else {
            // Covers "aucune_action" and any unknown action.
            newActiviteJeu.resumeGame();
        }
    }
}
