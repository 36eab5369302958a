/*
 * Click listener that gives click vibration and sound, then cancels the game's own pauseDialog
 * field, so any cancel listener set on that dialog runs.
 */
package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class PauseDialogClickListener implements View.OnClickListener {

    public final ActiviteJeu game;

    public PauseDialogClickListener(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.playVibration("click");
        game.playSound("click");
        game.pauseDialog.cancel();
    }
}
