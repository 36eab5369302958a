/*
 * Click handler that plays the game's click sound and vibration, then cancels the dialog it was
 * given.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * OnClickListener playing the click feedback and cancelling a dialog of ActiviteJeu;
 * every mode behaves the same.
 */
public final class GameDialogClickListener implements View.OnClickListener {

    static final int MODE_CLOSE_NOTIFICATION = 0;

    public final int mode;
    public final ActiviteJeu game;
    public final Dialog dialog;

    public GameDialogClickListener(ActiviteJeu game, Dialog dialog, int mode) {
        this.mode = mode;
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // MODE_CLOSE_NOTIFICATION falls through into default, so passing it or any other
            // number runs the same three calls.
            case MODE_CLOSE_NOTIFICATION:
            default: {
                game.playSound("click");
                game.playVibration("click");
                dialog.cancel();
                break;
            }
        }
    }
}
