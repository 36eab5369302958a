/*
 * Closes a dialog with feedback, branching on mode. Mode 0 treats the activity as the game screen
 * and only plays the click sound and vibration before cancelling. Any other mode treats it as the
 * menu, plays the activation sound and double-click vibration, stores "automatique" under
 * "effacement_note", and then cancels.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final int mode;
    /** Holder: either ActiviteJeu (mode 0) or ActiviteMenu (other modes). */
    public final Object activity;
    public final Dialog dialog;

    public DialogDismissClickListener2(Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ActiviteJeu activiteJeu = (ActiviteJeu) activity;
                activiteJeu.playSound("click");
                activiteJeu.playVibration("click");
                dialog.cancel();
                return;
            }
            default: {
                ActiviteMenu activiteMenu = (ActiviteMenu) activity;
                activiteMenu.playSound("activation");
                activiteMenu.playVibration("double_click");
                // apply() writes to disk asynchronously, so the dialog is cancelled without
                // waiting for the write to finish.
                SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
                editor.putString("effacement_note", "automatique");
                editor.apply();
                dialog.cancel();
                return;
            }
        }
    }
}
