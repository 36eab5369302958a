/*
 * Handles a click that picks "violet". When GameUtils.logAndCompare, given the sound and vibration
 * names, colorName and "violet", returns false, flags[0] is set to 1 and "violet" is stored. The
 * dialog is cancelled either way.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class VioletClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final String colorName;
    public final int[] flags;
    public final Dialog dialog;

    public VioletClickListener(ActiviteJeu game, String colorName, int[] flags, Dialog dialog) {
        this.game = game;
        this.colorName = colorName;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!GameUtils.logAndCompare(game, "activation", "double_click", colorName, "violet")) {
            flags[0] = 1;
            ActiviteMenu.setColor("violet");
        }
        dialog.cancel();
    }
}
