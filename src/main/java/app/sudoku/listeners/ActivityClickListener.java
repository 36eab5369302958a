/*
 * Routes a click to one of two activities chosen by kind. Kind 0 treats the target as ActiviteJeu
 * and closes its confirmDialog after click feedback, while every other kind treats it as
 * ActiviteStatistique and switches the statistics view to the irregular shape.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteStatistique;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(Activity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast inside each branch, so the kind passed in must match the activity
        // given, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ActiviteJeu a = (ActiviteJeu) this.target;
                a.playSound("click");
                a.playVibration("click");
                a.confirmDialog.cancel();
                return;
            }
            default: {
                ActiviteStatistique s = (ActiviteStatistique) this.target;
                s.playSound("click");
                s.runAsync("click");
                s.enregistrerShapeType("irregulier");
                // The shape is read back through getShapeType rather than passed as the literal,
                // so the button and the figures follow what was stored.
                s.majBoutonStatistique(s.getShapeType());
                s.remplirInformations(s.getShapeType());
                return;
            }
        }
    }
}
