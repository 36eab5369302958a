/*
 * A dark theme listener with two modes. Mode 0 runs in an ActiviteJeu and stores "automatique",
 * and any other mode runs in an ActiviteMenu and stores "active". The new setting is written only
 * when value differs from it, and flags[0] becomes 1 only in the cases below, checked against the
 * activity's isNightMode.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ThemeSelectClickListener implements View.OnClickListener {
    public final int mode;

    public final Object activity;
    public final String value;
    public final int[] flags;
    public final Dialog dialog;

    public ThemeSelectClickListener(Activity activity, String value, int[] flags, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ActiviteJeu game = (ActiviteJeu) activity;
                game.playSound("activation");
                game.playVibration("double_click");
                if (!value.equals("automatique")) {
                    // Example: value "active" with isNightMode false, or "desactive" with
                    // isNightMode true, sets the flag. Value "active" with isNightMode true stores
                    // "automatique" without setting it.
                    if ((value.equals("active") && !game.isNightMode) || (value.equals("desactive") && game.isNightMode)) {
                        flags[0] = 1;
                    }
                    ActiviteMenu.setDarkTheme("automatique");
                }
                dialog.cancel();
                return;
            default:
                ActiviteMenu menu = (ActiviteMenu) activity;
                menu.playSound("activation");
                menu.playVibration("double_click");
                if (!value.equals("active")) {
                    // Example: "automatique" with isNightMode true stores "active" but leaves the
                    // flag alone, while "desactive" always sets it.
                    if (value.equals("automatique") && !menu.isNightMode) {
                        flags[0] = 1;
                    } else if (value.equals("desactive")) {
                        flags[0] = 1;
                    }
                    ActiviteMenu.setDarkTheme("active");
                }
                dialog.cancel();
                return;
        }
    }
}
