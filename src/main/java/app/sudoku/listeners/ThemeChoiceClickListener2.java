/*
 * A color choice listener with two modes. Mode 0 runs in an ActiviteJeu and picks "bleu_gris", and
 * any other mode runs in an ActiviteMenu and picks "vert". Each plays the "activation" sound and
 * the "double_click" vibration, stores the color and raises flags[0] only when value differs from
 * the picked color, then cancels the dialog.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ThemeChoiceClickListener2 implements View.OnClickListener {
    public final int mode;

    /**
     * The activity is cast per mode in onClick, so a mismatched activity fails with
     * ClassCastException at click time.
     */
    public final Object activity;
    public final String value;
    public final int[] flags;
    public final Dialog dialog;

    public ThemeChoiceClickListener2(Activity activity, String value, int[] flags, Dialog dialog, int mode) {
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
                // Example: value "vert" here stores "bleu_gris" and sets the flag, while value
                // "bleu_gris" leaves both untouched.
                if (!value.equals("bleu_gris")) {
                    flags[0] = 1;
                    ActiviteMenu.setColor("bleu_gris");
                }
                dialog.cancel();
                return;
            default:
                ActiviteMenu startMenu = (ActiviteMenu) activity;
                startMenu.playSound("activation");
                startMenu.playVibration("double_click");
                if (!value.equals("vert")) {
                    flags[0] = 1;
                    ActiviteMenu.setColor("vert");
                }
                dialog.cancel();
                return;
        }
    }
}
