/*
 * Click handler that gives feedback from the stored activity and then cancels its dialog. The game
 * branch plays the plain click sound and vibration. The menu branch plays the activation sound and
 * double-click vibration, and stores age range "T" through the static setter before the cancel.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * OnClickListener cancelling a dialog: mode 0 for ActiviteJeu,
 * any other mode for ActiviteMenu, which also sets the age range to "T".
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    static final int MODE_TIMER = 0;

    public final int mode;
    /**
     * Cast on click to the type the mode selects, so mode and activity must agree or the click
     * throws ClassCastException.
     */
    public final Object activity;
    public final Dialog dialog;

    public DialogDismissClickListener(Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_TIMER: {
                ActiviteJeu jeu = (ActiviteJeu) activity;
                jeu.playSound("click");
                jeu.playVibration("click");
                dialog.cancel();
                break;
            }
            default: {
                ActiviteMenu menu = (ActiviteMenu) activity;
                menu.playSound("activation");
                menu.playVibration("double_click");
                ActiviteMenu.setAgeRange("T");
                dialog.cancel();
                break;
            }
        }
    }
}
