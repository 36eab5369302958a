/*
 * One click listener serves two modes: mode 0 sets the dark theme to "desactive", and any other
 * mode sets the color "sarcelle". In both modes flags[0] becomes 1 only in the cases checked
 * below, and the dialog is cancelled last.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ColorOptionClickListener implements View.OnClickListener {
    public final int mode;

    public final ActiviteJeu game;
    public final String value;
    /**
     * flags is a one-element array that the caller keeps, so a 1 written here stays visible to any
     * code holding the same array.
     */
    public final int[] flags;
    public final Dialog dialog;

    public ColorOptionClickListener(ActiviteJeu game, String value, int[] flags, Dialog dialog, int mode) {
        this.mode = mode;
        this.game = game;
        this.value = value;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                game.playSound("desactivation");
                game.playVibration("double_click");
                if (!value.equals("desactive")) {
                    // Example: value "automatique" with isNightMode true, or value "active", sets
                    // the flag. Value "automatique" with isNightMode false stores "desactive" but
                    // leaves the flag alone.
                    if ((value.equals("automatique") && game.isNightMode) || value.equals("active")) {
                        flags[0] = 1;
                    }
                    ActiviteMenu.setDarkTheme("desactive");
                }
                dialog.cancel();
                return;
            default:
                game.playSound("activation");
                game.playVibration("double_click");
                // Choosing the color already held stores nothing and only closes the dialog.
                if (!value.equals("sarcelle")) {
                    flags[0] = 1;
                    ActiviteMenu.setColor("sarcelle");
                }
                dialog.cancel();
                return;
        }
    }
}
