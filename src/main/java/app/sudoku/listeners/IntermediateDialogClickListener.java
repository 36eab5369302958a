/*
 * Two behaviours are picked by kind. Kind 0 casts target to ActiviteJeu and payload to an int[]
 * flag; any other kind casts them to ActiviteMenu and Dialog, and a mismatch throws
 * ClassCastException on click. Kind 0 gives click feedback and sets flags[0] to 1 before
 * scheduling the refresh. Other kinds play the activation sound and double-click vibration, store
 * "intermediaire" as the difficulty and cancel the dialog.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class IntermediateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public IntermediateDialogClickListener(Activity activity, Object payload, int kind) {
        this.kind = kind;
        this.target = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActiviteJeu newActiviteJeu = (ActiviteJeu) target;
                int[] flags = (int[]) payload;
                newActiviteJeu.playVibration("click");
                newActiviteJeu.playSound("click");
                flags[0] = 1;
                // Cancels activeAnimator, then posts the refresh 500 ms later without its sound.
                newActiviteJeu.activeAnimator.cancel();
                newActiviteJeu.handler.postDelayed(new DelayedNotificationRunnable(newActiviteJeu, false), 500L);
                return;
            }
            default:
                ActiviteMenu newActiviteMenu = (ActiviteMenu) target;
                Dialog dialog = (Dialog) payload;
                newActiviteMenu.playSound("activation");
                newActiviteMenu.playVibration("double_click");
                // Stored before dialog.cancel(), so anything run on cancel already sees the new
                // level.
                ActiviteMenu.setDifficultyLevel("intermediaire");
                dialog.cancel();
        }
    }
}
