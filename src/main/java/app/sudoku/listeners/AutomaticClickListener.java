/*
 * Handles a click in a menu dialog. It plays the "activation" sound and the "double_click"
 * vibration, stores orientation "automatique" through the static ActiviteMenu.setOrientation, then
 * cancels the dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class AutomaticClickListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public AutomaticClickListener(ActiviteMenu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        menu.playSound("activation");
        menu.playVibration("double_click");
        ActiviteMenu.setOrientation("automatique");
        dialog.cancel();
    }
}
