/*
 * Activation button in a menu dialog. It plays the "activation" sound with a "double_click"
 * vibration, sets the app orientation to "portrait" through ActiviteMenu, and only then cancels
 * the dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class MenuActivationListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public MenuActivationListener(ActiviteMenu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        menu.playSound("activation");
        menu.playVibration("double_click");
        ActiviteMenu.setOrientation("portrait");
        dialog.cancel();
    }
}
