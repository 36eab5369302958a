/*
 * Click listener whose behaviour is chosen by kind. Kinds 0, 1 and 2 give click feedback on a game
 * activity, set a shared int[] flag to 1 and cancel its reveal, replay or hint animator. Any other
 * kind gives feedback on a menu activity and cancels a dialog. Kind 1 also runs the
 * "rejouer_grille" action after its animator is cancelled.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class DialogCancelClickListener implements View.OnClickListener {
    /**
     * Typed as Object because its class depends on kind: an ActiviteJeu for kinds 0 to 2 and an
     * ActiviteMenu otherwise. A mismatch throws ClassCastException in onClick.
     */
    public final Object target;
    /**
     * An int[] flag holder for kinds 0 to 2 and a Dialog for any other kind.
     */
    public final Object argument;
    public final int kind;

    public DialogCancelClickListener(Activity activity, Object object, int n) {
        this.kind = n;
        this.target = activity;
        this.argument = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActiviteJeu game = (ActiviteJeu) target;
                int[] lock = (int[]) argument;
                game.playVibration("click");
                game.playSound("click");
                // The flag is set before cancel(), so anything that reacts synchronously to the
                // animator's cancel already sees it as 1.
                lock[0] = 1;
                game.revealAnimator.cancel();
                return;
            }
            case 1: {
                ActiviteJeu game = (ActiviteJeu) target;
                int[] lock = (int[]) argument;
                game.playVibration("click");
                game.playSound("click");
                lock[0] = 1;
                game.replayAnimator.cancel();
                game.runAction("rejouer_grille");
                return;
            }
            case 2: {
                ActiviteJeu game = (ActiviteJeu) target;
                int[] lock = (int[]) argument;
                game.playVibration("click");
                game.playSound("click");
                lock[0] = 1;
                game.hintAnimator.cancel();
                return;
            }
            default: {
                ActiviteMenu menu = (ActiviteMenu) target;
                Dialog dialog = (Dialog) argument;
                // In this branch the sound plays before the vibration, the reverse of the game
                // branches.
                menu.playSound("click");
                menu.playVibration("click");
                dialog.cancel();
                return;
            }
        }
    }
}
