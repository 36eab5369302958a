/*
 * Handles the buttons of the new-grid dialog by mode. Mode 0 sets slot 0 of the int array to 1,
 * cancels game.newGridDialog, stores the selected level as the difficulty only when it differs
 * from the current game's, and runs the "nouvelle_grille" action. Any other mode just cancels the
 * dialog passed in.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class NewGameClickListener implements View.OnClickListener {
    public final int mode;
    public final ActiviteJeu game;
    public final Object payload;

    public NewGameClickListener(ActiviteJeu game, Object payload, int mode) {
        this.mode = mode;
        this.game = game;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int[] lockHolder = (int[]) this.payload;
                game.playSound("click");
                game.playVibration("click");

                // The mark is written before the dialog is cancelled, so it is already 1 while
                // cancellation runs.
                lockHolder[0] = 1;
                game.newGridDialog.cancel();
                if (!game.selectedLevel.equals(game.gameState.difficulty)) {
                    ActiviteMenu.setDifficultyLevel(game.selectedLevel);
                }
                game.runAction("nouvelle_grille");
                return;
            }
            default: {
                Dialog dialog = (Dialog) this.payload;
                game.playSound("click");
                game.playVibration("click");

                dialog.cancel();
                return;
            }
        }
    }
}
