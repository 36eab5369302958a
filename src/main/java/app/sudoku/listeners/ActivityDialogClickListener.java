/*
 * Click handler that plays the click sound and vibration through the stored activity, then cancels
 * its dialog. Mode 0 treats the activity as ActiviteJeu; every other mode treats it as
 * ActiviteMenu.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ActivityDialogClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Kept as Object and cast only on click, so a mode that doesn't match the activity type throws
     * ClassCastException at click time, not at construction.
     */
    public final Object activity;
    public final Dialog dialog;

    public ActivityDialogClickListener(Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                ActiviteJeu jeu = (ActiviteJeu) activity;
                jeu.playSound("click");
                jeu.playVibration("click");
                dialog.cancel();
                break;
            }
            default: {
                ActiviteMenu menu = (ActiviteMenu) activity;
                menu.playSound("click");
                menu.playVibration("click");
                dialog.cancel();
                break;
            }
        }
    }
}
