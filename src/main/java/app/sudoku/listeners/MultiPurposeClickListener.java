/*
 * Click listener whose kind fixes both the activity type and what extra holds. Kind 0 uses an
 * ActiviteJeu with an int[] flag, kind 1 an ActiviteJeu with a Dialog, and any other kind an
 * ActiviteMenu with a Dialog. A mismatched activity or extra makes the casts in onClick throw
 * ClassCastException.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class MultiPurposeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target; // ActiviteJeu or ActiviteMenu
    public final Object extra;  // either int[] or Dialog, depending on kind

    public MultiPurposeClickListener(Activity activity, Object extra, int kind) {
        this.kind = kind;
        this.target = activity;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ActiviteJeu game = (ActiviteJeu) target;
                int[] flag = (int[]) extra;
                game.playVibration("click");
                game.playSound("click");
                // Set before cancelling, so the new-grid dialog's cancel listener sees that replay
                // was chosen. Kind 0 cancels game.newGridDialog, not extra.
                flag[0] = 1;
                game.newGridDialog.cancel();
                // The action runs straight from this click whatever the flag holds; the flag only
                // tells the cancel listener what happened.
                game.runAction("rejouer_grille");
                return;
            }
            case 1: {
                ActiviteJeu game = (ActiviteJeu) target;
                Dialog dialog = (Dialog) extra;
                game.playVibration("click");
                game.playSound("click");
                dialog.cancel();
                return;
            }
            default: {
                ActiviteMenu menu = (ActiviteMenu) target;
                Dialog dialog = (Dialog) extra;
                // The menu path plays the sound before the vibration, the reverse order of the
                // game paths.
                menu.playSound("click");
                menu.playVibration("click");
                dialog.cancel();
                return;
            }
        }
    }
}
