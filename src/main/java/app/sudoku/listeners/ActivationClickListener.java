/*
 * Handles a click on one option of a settings dialog, with kind choosing the option: 0 turns the
 * dark theme on, 1 picks the "vert" color, and any other value turns the dark theme off. Each
 * branch plays sound and vibration on the owning activity. When the choice differs from value, it
 * writes the setting through a static ActiviteMenu setter. It raises changed[0] to 1 when the
 * visible result changes, and it always cancels the dialog last. The creator shares the changed
 * array, so it can read the flag once the dialog has closed.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Activation option click listener.
 */
public final class ActivationClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast per kind: kinds 0 and 1 need an ActiviteJeu and every other kind
     * needs an ActiviteMenu, or onClick throws ClassCastException.
     */
    public final Object owner;
    /**
     * The setting as it stood when the dialog opened; it is compared with equals, so it must not
     * be null.
     */
    public final String value;
    public final int[] changed;
    public final Dialog dialog;
    public final int kind;

    public ActivationClickListener(Activity owner, String value, int[] changed, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.changed = changed;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActiviteJeu game = (ActiviteJeu) owner;
                game.playSound("activation");
                game.playVibration("double_click");
                if (!value.equals("active")) {
                    // Dark is already showing when value is "automatique" and isNightMode is true,
                    // so changed stays 0 in that case, yet setDarkTheme("active") still runs
                    // because value is not "active".
                    if ((value.equals("automatique") && !game.isNightMode) || value.equals("desactive")) {
                        changed[0] = 1;
                    }
                    ActiviteMenu.setDarkTheme("active");
                }
                dialog.cancel();
            }
            break;

            case 1: {
                ActiviteJeu game = (ActiviteJeu) owner;
                game.playSound("activation");
                game.playVibration("double_click");
                if (!value.equals("vert")) {
                    changed[0] = 1;
                    ActiviteMenu.setColor("vert");
                }
                dialog.cancel();
            }
            break;

            default: {
                // Every kind other than 0 and 1 reaches this branch, so an unknown kind also turns
                // the theme off.
                ActiviteMenu game = (ActiviteMenu) owner;
                game.playSound("desactivation");
                game.playVibration("double_click");
                if (!value.equals("desactive")) {
                    // This mirrors kind 0. changed is raised only when the state was effectively
                    // on: "active", or "automatique" while isNightMode is true.
                    if ((value.equals("automatique") && game.isNightMode) || value.equals("active")) {
                        changed[0] = 1;
                    }
                    ActiviteMenu.setDarkTheme("desactive");
                }
                dialog.cancel();
            }
            break;
        }
    }
}
