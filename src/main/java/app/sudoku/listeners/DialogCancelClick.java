package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * An {@link android.view.View.OnClickListener} whose behaviour is chosen by {@code kind}:
 * <ul>
 *   <li>{@code kind == 0}: in {@link ActiviteJeu}, plays the click sound and vibration, sets
 *       the {@code int[]} target's first element to {@code 1} and cancels the game's message
 *       dialog.</li>
 *   <li>{@code kind == 1}: in {@link ActiviteJeu}, plays the click sound and vibration and
 *       cancels the target dialog.</li>
 *   <li>otherwise: in {@link ActiviteMenu}, plays the activation sound, the
 *       {@code double_click} feedback, stores {@code "droitier"} as the handedness preference
 *       and cancels the target dialog.</li>
 * </ul>
 */
public final class DialogCancelClick implements View.OnClickListener {

    /**
     * 0 and 1 need an ActiviteJeu owner. Any other value needs an ActiviteMenu owner.
     */
    public final int kind;
    public final Object owner;
    public final Object target; // int[] for kind 0, Dialog otherwise

    public DialogCancelClick(Activity activity, Object target, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActiviteJeu activity = (ActiviteJeu) this.owner;
                int[] flag = (int[]) this.target;
                activity.playSound("click");
                activity.playVibration("click");
                // The flag is set before cancel so the dialog's cancel listener already sees 1.
                flag[0] = 1;
                activity.messageDialog.cancel();
                return;
            }
            case 1: {
                ActiviteJeu activity = (ActiviteJeu) this.owner;
                Dialog dialog = (Dialog) this.target;
                activity.playSound("click");
                activity.playVibration("click");
                dialog.cancel();
                return;
            }
            default: {
                ActiviteMenu activity = (ActiviteMenu) this.owner;
                Dialog dialog = (Dialog) this.target;
                activity.playSound("activation");
                activity.playVibration("double_click");
                // apply writes in the background. The value is in the preferences as soon as apply
                // returns, before the dialog closes.
                SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
                editor.putString("droitier_gaucher", "droitier");
                editor.apply();
                dialog.cancel();
                return;
            }
        }
    }
}
