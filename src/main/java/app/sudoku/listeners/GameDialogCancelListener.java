package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

/**
 * A {@link DialogInterface.OnCancelListener} for an in-game message dialog. A result code of
 * {@code 1} opens the application's Google Play page. Otherwise the game's next action is
 * carried out:
 *
 * <ul>
 *   <li>{@code nouvelle_grille}: start a new grid at the menu's difficulty.</li>
 *   <li>{@code rejouer_grille}: replay the grid.</li>
 *   <li>{@code quitter_defi}: start a new grid with the level given by
 *       {@link GameResetHelper}.</li>
 *   <li>otherwise: continue the game after the message.</li>
 * </ul>
 *
 * <p>The three named actions are skipped while the game reports itself busy; otherwise the
 * next action is first reset to {@code aucune_action}.
 */
public final class GameDialogCancelListener implements DialogInterface.OnCancelListener {

    public final ActiviteJeu game;
    public final int[] resultFlag;

    public GameDialogCancelListener(ActiviteJeu game, int[] resultFlag) {
        this.game = game;
        this.resultFlag = resultFlag;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // dialogOpen is cleared before any branch, including those that return early while the
        // game is busy.
        this.game.updateDisplay();
        this.game.dialogOpen = false;
        // 1 is set by the dialog's button before it cancels. It leads to the store page instead of
        // the next action.
        if (this.resultFlag[0] == 1) {
            try {
                // The flag is saved before the launch, so it stays set even if no app can open the
                // link.
                this.game.setFeatureSeen("message_8", true);
                Uri uri = Uri.parse(this.game.getString(R.string.url_google_play_page_lezigame));
                this.game.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            } catch (Exception e) {
                this.game.resumeGame();
                return;
            }
        }
        String nextAction = this.game.getPendingAction();
        if (nextAction.equals("nouvelle_grille")) {
            // While busy, the action is left as it is and the method returns without doing
            // anything else.
            if (this.game.isBusy()) return;
            this.game.setPendingAction("aucune_action");
            this.game.startNewGame(
                    ActiviteMenu.getDifficultyLevel(),
                    ActiviteMenu.isChronometer(),
                    this.game.gameState.isNewGame,
                    this.game.gameState.isChallenge,
                    this.game.gameState.gridKey);
            return;
        }
        if (nextAction.equals("rejouer_grille")) {
            if (this.game.isBusy()) return;
            this.game.setPendingAction("aucune_action");
            this.game.replayGrid();
            return;
        }
        if (!nextAction.equals("quitter_defi")) {
            this.game.resumeGame();
            return;
        }
        if (this.game.isBusy()) return;
        this.game.setPendingAction("aucune_action");
        // These values are captured before resetAndGetLabel runs. As direct arguments they would
        // be read after it, because Java evaluates arguments left to right.
        GameState gameState = this.game.gameState;
        boolean isNewGame = gameState.isNewGame;
        boolean isChallenge = gameState.isChallenge;
        String gridKey = gameState.gridKey;
        this.game.startNewGame(
                GameResetHelper.resetAndGetLabel(this.game, 1),
                ActiviteMenu.isChronometer(),
                isNewGame,
                isChallenge,
                gridKey);
    }
}
