/*
 * Click listener for a dialog button: it plays the "activation" sound and the "double_click"
 * vibration through the menu, stores "G" through the static ActiviteMenu.setAgeRange, and then
 * cancels the dialog, which runs the dialog's cancel listener.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class ActivationGClickListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public ActivationGClickListener(ActiviteMenu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        menu.playSound("activation");
        menu.playVibration("double_click");
        ActiviteMenu.setAgeRange("G");
        dialog.cancel();
    }
}
