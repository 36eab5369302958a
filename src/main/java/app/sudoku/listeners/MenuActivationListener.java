package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class MenuActivationListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public MenuActivationListener(ActiviteMenu a, Dialog d) {
        this.menu = a;
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        ActiviteMenu m = this.menu;
        Dialog d = this.dialog;
        m.playSound("activation");
        m.logEvent("double_click");
        ActiviteMenu.setOrientation("portrait");
        d.cancel();
    }
}
