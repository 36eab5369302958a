package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Click listener for the blue choice of the menu's colour dialog. Unless the shared helper
 * reports that blue is already in use, the change is flagged and blue is stored as the colour;
 * the dialog is then cancelled.
 */
public final class ColorChoiceListener implements View.OnClickListener {

    public final ActiviteMenu menu;
    public final String choice;
    public final int[] flag;
    public final Dialog dialog;

    public ColorChoiceListener(ActiviteMenu menu, String choice, int[] flag, Dialog dialog) {
        this.menu = menu;
        this.choice = choice;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The colour and the flag change only when the helper returns false. The dialog is
        // cancelled in both cases.
        if (!GameUtils.logAndCompare(this.menu, "activation", "double_click", this.choice, "bleu")) {
            this.flag[0] = 1;
            ActiviteMenu.setColor("bleu");
        }
        this.dialog.cancel();
    }
}
