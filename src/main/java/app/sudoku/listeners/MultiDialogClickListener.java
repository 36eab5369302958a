/*
 * Click listener for dialog buttons, varied by kind. Kinds 0 and 1 run the same steps on an
 * ActiviteJeu: click vibration and sound, then cancel the dialog. Any other kind runs on an
 * ActiviteMenu: it plays the activation sound and the double_click vibration, then stores "manuel"
 * under "effacement_note" in ActiviteMenu.preferences before cancelling the dialog.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class MultiDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target; // ActiviteJeu for kinds 0 and 1, ActiviteMenu otherwise
    public final Dialog dialog;

    public MultiDialogClickListener(Activity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ActiviteJeu game = (ActiviteJeu) this.target;
            game.playVibration("click");
            game.playSound("click");
            dialog.cancel();
        } else if (kind == 1) {
            ActiviteJeu game = (ActiviteJeu) this.target;
            game.playVibration("click");
            game.playSound("click");
            dialog.cancel();
        } else {
            ActiviteMenu menu = (ActiviteMenu) this.target;
            menu.playSound("activation");
            menu.playVibration("double_click");
            SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
            editor.putString("effacement_note", "manuel");
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so the new value can be read right after this line.
            editor.apply();
            dialog.cancel();
        }
    }

}
