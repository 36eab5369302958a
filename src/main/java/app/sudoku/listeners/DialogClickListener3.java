/*
 * Handles a dialog button click. Kind 0 sets a boolean flag for an ActiviteJeu and cancels its
 * confirmDialog. Any other kind only cancels the Dialog passed in on an ActiviteMenu. Both kinds
 * play the click sound and vibration first.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Dialog option click listener.
 */
public final class DialogClickListener3 implements View.OnClickListener {
    public final Object owner;
    /**
     * For kind 0 this is a boolean[] with at least one slot; for other kinds it is the Dialog to
     * cancel. A wrong type throws ClassCastException.
     */
    public final Object payload;
    public final int kind;

    public DialogClickListener3(Activity owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActiviteJeu activity = (ActiviteJeu) owner;
                activity.playSound("click");
                activity.playVibration("click");
                ((boolean[]) payload)[0] = true;
                // The flag is set before the cancel, so code run by the cancel or after it already
                // reads true.
                activity.confirmDialog.cancel();
            }
            break;

            default: {
                ActiviteMenu activity = (ActiviteMenu) owner;
                Dialog dialog = (Dialog) payload;
                activity.playSound("click");
                activity.playVibration("click");
                dialog.cancel();
            }
            break;
        }
    }
}
