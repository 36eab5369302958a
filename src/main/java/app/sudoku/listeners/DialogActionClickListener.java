/*
 * Handles one of three dialog button actions chosen by mode, casting activity and flag to the
 * types that mode expects. Modes 0 and 1 act on the menu: both play feedback and cancel the
 * dialog, and mode 1 also stores "aucune" under the "notification" preference. Any other mode acts
 * on the game: it sets slot 0 of the int array to 1, cancels the game's current dialog, and
 * schedules a ReviewDialogTask 500 ms later.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int mode;
    /** Holder: either ActiviteMenu (modes 0 and 1) or ActiviteJeu (other modes). */
    public final Object activity;
    /** Holder: either Dialog (modes 0 and 1) or int[] (other modes). */
    public final Object flag;

    /**
     * Types are not checked here, so passing the wrong activity or target for a mode fails with
     * ClassCastException only at click time.
     */
    public DialogActionClickListener(Activity activity, Object target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flag = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ActiviteMenu activiteMenu = (ActiviteMenu) activity;
                Dialog dialog = (Dialog) flag;
                activiteMenu.playSound("click");
                activiteMenu.playVibration("click");

                dialog.cancel();
                return;
            }
            case 1: {
                ActiviteMenu activiteMenu = (ActiviteMenu) activity;
                Dialog dialog = (Dialog) flag;
                activiteMenu.playSound("desactivation");

                activiteMenu.playVibration("double_click");

                SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
                editor.putString("notification", "aucune");
                editor.apply();

                dialog.cancel();
                return;
            }
            default: {
                ActiviteJeu activiteJeu = (ActiviteJeu) activity;
                int[] targetHolder = (int[]) flag;
                activiteJeu.playSound("click");
                activiteJeu.playVibration("click");

                // Slot 0 is already 1 before cancel() runs, so any code reading the shared array
                // during cancellation sees the mark.
                targetHolder[0] = 1;
                activiteJeu.currentDialog.cancel();
                activiteJeu.handler.postDelayed(new ReviewDialogTask(activiteJeu, false), 500L);
                return;
            }
        }
    }
}
