/*
 * Closes a game dialog after the click sound and vibration. For kinds other than 0, it also asks
 * the game to replay the grid.
 */
package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Common replay button click listener.
 */
public final class ReplayClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final int kind;

    public ReplayClickListener(ActiviteJeu game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 only closes optionsDialog. Other values close newGridDialog first and then request
        // "rejouer_grille".
        switch (kind) {
            case 0: {
                game.playSound("click");
                game.playVibration("click");
                game.optionsDialog.cancel();
            }
            break;

            default: {
                game.playSound("click");
                game.playVibration("click");
                game.newGridDialog.cancel();
                // Runs after the cancel, so the dialog is already closing when the replay action
                // starts.
                game.runAction("rejouer_grille");
            }
            break;
        }
    }
}
