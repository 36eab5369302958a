/*
 * On cancel, reports the dialog closed and clears dialogOpen. It then takes one of three routes:
 * open the store page, send the feedback mail, or act on the game's pending action. New grid,
 * replay and quit-challenge each run only when the game is not busy, and each first resets the
 * action to "aucune_action" so a later cancel does not repeat it. Any other action resumes the
 * game.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

/**
 * Cancel listener for the exit dialog. rateFlag (store page) is checked before mailFlag (feedback
 * mail); if both are 1, only the store page opens.
 */
public final class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteJeu game;
    public final int[] rateFlag;
    public final int[] mailFlag;

    public ExitDialogCancelListener(ActiviteJeu game, int[] rateFlag, int[] mailFlag) {
        this.game = game;
        this.rateFlag = rateFlag;
        this.mailFlag = mailFlag;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ActiviteJeu newActiviteJeu = game;
        newActiviteJeu.onDialogClosed();
        newActiviteJeu.dialogOpen = false;
        // Both flags are one-element arrays, so whoever built the dialog can set index 0 after
        // this listener is created; the value is read only now.
        if (rateFlag[0] == 1) {
            // Starting the VIEW intent throws if no app can handle the URI. resumeGame then
            // runs instead.
            try {
                Uri uri = Uri.parse(newActiviteJeu.getString(R.string.url_google_play_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                newActiviteJeu.startActivity(intent);
            } catch (Exception e) {
                newActiviteJeu.resumeGame();
                e.printStackTrace();
            }
        } else if (mailFlag[0] == 1) {
            // A failed mail also ends in resumeGame rather than propagating.
            try {
                newActiviteJeu.sendFeedbackMail();
            } catch (Exception e) {
                newActiviteJeu.resumeGame();
                e.printStackTrace();
            }
        } else {
            String action = newActiviteJeu.getPendingAction();
            if (action.equals("nouvelle_grille")) {
                // If the game is busy, nothing runs: the action stays pending and the game is not
                // resumed here.
                if (!newActiviteJeu.isBusy()) {
                    newActiviteJeu.setPendingAction("aucune_action");
                    String difficulty = ActiviteMenu.getDifficultyLevel();
                    boolean chronometre = ActiviteMenu.isChronometer();
                    GameState gameState = newActiviteJeu.gameState;
                    // Difficulty and timer come from the menu; isNewGame, isChallenge and gridKey
                    // are the game's current values.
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
                    // These three fields are copied before resetAndGetLabel runs. startNewGame
                    // therefore receives the values from before that call, even if it changes
                    // gameState.
                    boolean isNewGame = state.isNewGame;
                    boolean isChallenge = state.isChallenge;
                    String gridKey = state.gridKey;
                    newActiviteJeu.startNewGame(GameResetHelper.resetAndGetLabel(newActiviteJeu, 1), ActiviteMenu.isChronometer(), isNewGame, isChallenge, gridKey);
                }
            } else {
                // This branch covers "aucune_action" and any unknown string.
                newActiviteJeu.resumeGame();
            }
        }
    }
}
