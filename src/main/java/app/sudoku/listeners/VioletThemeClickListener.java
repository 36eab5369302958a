/*
 * Click handler for the violet colour choice in a menu dialog; it cancels the dialog on every
 * click.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class VioletThemeClickListener implements View.OnClickListener
{

    public final ActiviteMenu menu;

    public final String mode;

    public final int[] result;

    public final Dialog dialog;

    public VioletThemeClickListener(ActiviteMenu menu, String mode, int[] result, Dialog dialog)
    {
        this.menu = menu;
        this.mode = mode;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View vue)
    {
        // When logAndCompare returns false, result[0] is set to 1 and the colour is saved as
        // violet before the cancel, so code that reads the array on cancel sees the change.
        if (!GameUtils.logAndCompare(menu, "activation", "double_click", mode, "violet")) {
            result[0] = 1;
            ActiviteMenu.setColor("violet");
        }

        dialog.cancel();
    }
}
