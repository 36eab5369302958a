/*
 * On a click, plays the "activation" sound and the "double_click" vibration on the menu, stores
 * difficulty level "debutant" through the static ActiviteMenu.setDifficultyLevel, and cancels the
 * dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class DebutantClickListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public DebutantClickListener(ActiviteMenu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        menu.playSound("activation");
        menu.playVibration("double_click");
        ActiviteMenu.setDifficultyLevel("debutant");
        dialog.cancel();
    }
}
