/*
 * Same two-way dispatch on kind as the other dialog click listeners: kind 0 expects an ActiviteJeu
 * target with an int[] payload, and any other kind an ActiviteMenu with a Dialog. Kind 0 gives
 * click feedback, sets the flag and cancels pendingAnimator. After 500 ms it runs only
 * onNotificationDone, since the runnable gets false and plays no sound. Other kinds set the
 * animation to "toute" and cancel the dialog.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener2(Activity activity, Object payload, int kind) {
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
                newActiviteJeu.pendingAnimator.cancel();
                newActiviteJeu.handler.postDelayed(new DelayedNotificationRunnable(newActiviteJeu, false), 500L);
                return;
            }
            default:
                ActiviteMenu newActiviteMenu = (ActiviteMenu) target;
                Dialog dialog = (Dialog) payload;
                newActiviteMenu.playSound("activation");
                newActiviteMenu.playVibration("double_click");
                newActiviteMenu.setAnimation("toute");
                dialog.cancel();
        }
    }
}
