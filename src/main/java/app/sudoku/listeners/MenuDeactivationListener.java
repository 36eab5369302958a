package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class MenuDeactivationListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public MenuDeactivationListener(ActiviteMenu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    /**
     * Plays the "desactivation" sound but still vibrates "double_click". The animation is set to
     * "aucune" before the dialog is cancelled.
     */
    @Override
    public final void onClick(View view) {
        menu.playSound("desactivation");
        menu.playVibration("double_click");
        menu.setAnimation("aucune");
        dialog.cancel();
    }
}
