/*
 * One listener with two behaviours picked by kind. Kind 0 treats target as an ActiviteJeu and
 * payload as an int[] flag; any other kind treats them as an ActiviteMenu and a Dialog. A
 * mismatched pair throws ClassCastException on click.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ConfirmDialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ConfirmDialogClickListener2(Activity activivteJeu, Object intent, int kind) {
        this.kind = kind;
        this.target = activivteJeu;
        this.payload = intent;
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
                // activeAnimator is cancelled first. Then a ReviewDialogTask built with false is
                // posted on the game's handler to run 500 ms later.
                newActiviteJeu.activeAnimator.cancel();
                newActiviteJeu.handler.postDelayed(new ReviewDialogTask(newActiviteJeu, false), 500L);
                return;
            }
            default:
                ActiviteMenu newActiviteMenu = (ActiviteMenu) target;
                Dialog dialog = (Dialog) payload;
                newActiviteMenu.playSound("activation");
                newActiviteMenu.playVibration("double_click");
                // "confirme" is stored before dialog.cancel(), so anything run on cancel already
                // sees the new level.
                ActiviteMenu.setDifficultyLevel("confirme");
                dialog.cancel();
        }
    }
}
