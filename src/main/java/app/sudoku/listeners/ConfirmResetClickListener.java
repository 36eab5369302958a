/*
 * Click listener for a dialog button: after click vibration and sound, it writes 1 into the shared
 * restartFlag and only then cancels the dialog, so a cancel listener holding the same array reads
 * 1.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class ConfirmResetClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final int[] restartFlag;
    public final Dialog dialog;

    public ConfirmResetClickListener(ActiviteJeu game, int[] restartFlag, Dialog dialog) {
        this.game = game;
        this.restartFlag = restartFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        game.playVibration("click");
        game.playSound("click");
        restartFlag[0] = 1;
        dialog.cancel();
    }
}
