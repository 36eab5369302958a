/*
 * Records a choice and closes the dialog: both modes write 1 into flags[0] and then cancel the
 * dialog. Mode 0 only vibrates, while any other mode also plays the "click" sound.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameClickListener implements View.OnClickListener {
    public final int mode;

    public final ActiviteJeu game;
    public final int[] flags;
    public final Dialog dialog;

    public GameClickListener(ActiviteJeu game, int[] flags, Dialog dialog, int mode) {
        this.mode = mode;
        this.game = game;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                game.playVibration("click");
                // The flag is written before cancel, so a cancel listener that reads the same
                // array sees the 1.
                flags[0] = 1;
                dialog.cancel();
                return;
            default:
                game.playSound("click");
                game.playVibration("click");
                flags[0] = 1;
                dialog.cancel();
                return;
        }
    }
}
