package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class MenuDeactivationListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public MenuDeactivationListener(ActiviteMenu a, Dialog d) {
        this.menu = a;
        this.dialog = d;
    }

    /**
     * Plays the "desactivation" sound but still logs "double_click". The animation is set to
     * "aucune" before the dialog is cancelled.
     */
    @Override
    public final void onClick(View view) {
        ActiviteMenu m = this.menu;
        Dialog d = this.dialog;
        m.playSound("desactivation");
        m.logEvent("double_click");
        m.setAnimation("aucune");
        d.cancel();
    }
}
