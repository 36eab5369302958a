/*
 * Handles a click for either ActiviteJeu or ActiviteStatistique, depending on kind. A kind of 0
 * gives click feedback and cancels the game's infoDialog; any other value gives feedback and
 * leaves the statistics screen through onBackPressed.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteStatistique;

public final class ActivityClickListenerB implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListenerB(Activity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so 1, 2 or a negative kind all reach the statistics branch and need an
        // ActiviteStatistique target.
        switch (this.kind) {
            case 0: {
                ActiviteJeu a = (ActiviteJeu) this.target;
                a.playSound("click");
                a.playVibration("click");
                a.infoDialog.cancel();
                return;
            }
            default: {
                ActiviteStatistique s = (ActiviteStatistique) this.target;
                s.playSound("click");
                s.runAsync("click");
                s.onBackPressed();
                return;
            }
        }
    }
}
