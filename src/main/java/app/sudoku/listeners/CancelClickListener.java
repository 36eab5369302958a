/*
 * Closes one of the game's dialogs after the click sound and vibration: kind 0 cancels infoDialog
 * and every other kind cancels messageDialog.
 */
package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Common cancel button click listener.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final int kind;

    public CancelClickListener(ActiviteJeu game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                game.playSound("click");
                game.playVibration("click");
                // The dialog field is read at click time, so it must already be set on the game or
                // this throws NullPointerException.
                game.infoDialog.cancel();
            }
            break;

            default: {
                game.playSound("click");
                game.playVibration("click");
                game.messageDialog.cancel();
            }
            break;
        }
    }
}
