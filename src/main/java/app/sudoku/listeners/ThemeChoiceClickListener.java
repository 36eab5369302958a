/*
 * Applies a theme color from a dialog button by mode, after playing activation feedback. Mode 0
 * works on the game screen and stores "gris"; other modes work on the menu and store "sarcelle".
 * In both, the color is written and slot 0 of the flag array set to 1 only when colorName differs
 * from the target, and the dialog is always cancelled afterwards.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ThemeChoiceClickListener implements View.OnClickListener {
    public final int mode;
    /** Holder: either ActiviteJeu (mode 0) or ActiviteMenu (other modes). */
    public final Object activity;
    public final String colorName;
    public final int[] flagHolder;
    public final Dialog dialog;

    /**
     * colorName is compared with the target color only at click time, and flagHolder must have at
     * least one element.
     */
    public ThemeChoiceClickListener(Activity activity, String colorName, int[] flagHolder, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.colorName = colorName;
        this.flagHolder = flagHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ActiviteJeu activiteJeu = (ActiviteJeu) this.activity;
                activiteJeu.playSound("activation");
                activiteJeu.playVibration("double_click");

                // colorName "gris" leaves flagHolder[0] and the color untouched; "bleu" sets
                // flagHolder[0] to 1 and stores "gris".
                if (!colorName.equals("gris")) {
                    flagHolder[0] = 1;
                    ActiviteMenu.setColor("gris");
                }
                dialog.cancel();
                return;
            }
            default: {
                ActiviteMenu activiteMenu = (ActiviteMenu) this.activity;
                activiteMenu.playSound("activation");

                activiteMenu.playVibration("double_click");

                // Any colorName other than "sarcelle" sets the flag and stores "sarcelle";
                // "sarcelle" itself leaves both the flag and the stored color as they were.
                if (!colorName.equals("sarcelle")) {
                    flagHolder[0] = 1;
                    ActiviteMenu.setColor("sarcelle");
                }
                dialog.cancel();
                return;
            }
        }
    }
}
