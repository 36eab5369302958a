/*
 * Option button in a colour dialog. It passes its option key and "indigo" to
 * GameUtils.logAndCompare; when that returns false, it marks the shared one-item flag array with 1
 * and sets the menu colour to indigo. The dialog is cancelled either way.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class GameDoubleClickDialogListener implements View.OnClickListener {
    public final ActiviteJeu activity;
    public final int[] flag;
    public final Dialog dialog;
    public final String option;

    public GameDoubleClickDialogListener(ActiviteJeu a, String key, int[] flagRef, Dialog d) {
        this.activity = a;
        this.option = key;
        // The array is shared with the code that built the dialog, so a write to flag[0] is
        // visible there after the click.
        this.flag = flagRef;
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = GameUtils.logAndCompare(activity, "activation", "double_click", option, "indigo");
        if (!enabled) {
            flag[0] = 1;
            ActiviteMenu.setColor("indigo");
        }
        dialog.cancel();
    }
}
