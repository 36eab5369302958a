/*
 * Cancel handler for a game dialog. It notes the user action, marks no dialog open and resumes the
 * game. It then opens ActiviteDefi when the shared result slot holds 1, or else carries out the
 * pending confirmation action stored on the game.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener
{
    public final ActiviteJeu game;

    public final int[] result;

    public DialogCancelListener2(ActiviteJeu game, int[] result)
    {
        this.game = game;
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialogue)
    {
        game.noteUserAction();
        game.dialogOpen = false;
        game.resumeGame();

        // A result of 1 skips the pending-action handling entirely.
        if (result[0] == 1) {
            Intent ADefi = new Intent(game, ActiviteDefi.class);
            game.startActivity(ADefi);
            return;
        }

        // Only nouvelle_grille, rejouer_grille and quitter_defi are acted on; any other value
        // leaves the game as it is.
        String messageConfirmation = game.getPendingAction();

        if (messageConfirmation.equals("nouvelle_grille")) {
            // Each action runs only if the game is not busy, and the pending action is reset to
            // aucune_action before it starts. When the game is busy, the pending value is left
            // unchanged.
            if (!game.isBusy()) {
                game.setPendingAction("aucune_action");
                String levelLabel = ActiviteMenu.getDifficultyLevel();
                boolean timed = ActiviteMenu.isChronometer();
                GameState gameState = game.gameState;
                game.startNewGame(levelLabel, timed, gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
            }
        } else if (messageConfirmation.equals("rejouer_grille")) {
            if (!game.isBusy()) {
                game.setPendingAction("aucune_action");
                game.replayGrid();
            }
        } else if (messageConfirmation.equals("quitter_defi")) {
            if (!game.isBusy()) {
                game.setPendingAction("aucune_action");
                // The current game's flags and grid key are read before
                // GameResetHelper.resetAndGetLabel runs, so startNewGame receives the values from
                // before that call.
                GameState gameState = game.gameState;
                boolean isNewGame = gameState.isNewGame;
                boolean isChallenge = gameState.isChallenge;
                String gridKey = gameState.gridKey;
                String levelLabel = GameResetHelper.resetAndGetLabel(game, 1);
                boolean timed = ActiviteMenu.isChronometer();
                game.startNewGame(levelLabel, timed, isNewGame, isChallenge, gridKey);
            }
        }
    }
}
