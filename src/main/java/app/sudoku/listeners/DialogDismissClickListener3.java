/*
 * Closes a dialog on click for one of two activity types, chosen by mode: 0 expects an
 * ActiviteMenu, and any other value expects an ActiviteStatistique. Both branches play the "click"
 * sound first and cancel the dialog last.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActiviteStatistique;

public final class DialogDismissClickListener3 implements View.OnClickListener {
    public final int mode;

    /**
     * The activity is held as Object and cast in onClick, so an activity that does not match mode
     * throws ClassCastException on the first click, not at construction.
     */
    public final Object activity;
    public final Dialog dialog;

    public DialogDismissClickListener3(Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ActiviteMenu game = (ActiviteMenu) activity;
                game.playSound("click");
                game.playVibration("click");
                dialog.cancel();
                return;
            default:
                ActiviteStatistique statisticsActivity = (ActiviteStatistique) activity;
                statisticsActivity.playSound("click");
                // This branch calls runAsync where the menu branch calls playVibration.
                statisticsActivity.runAsync("click");
                dialog.cancel();
                return;
        }
    }
}
