/*
 * One click handler for two unrelated buttons, chosen by the action code. Code 0 treats the target
 * as an ActiviteJeu with an int[] payload; any other code treats it as an ActiviteMenu with a
 * Dialog payload.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class MultiActionClickListener implements View.OnClickListener
{
    public final int action;
    public final Object target;
    public final Object payload;
    public MultiActionClickListener(Activity activity, Object payload, int action)
    {
        this.action = action;
        this.target = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View vue)
    {
        switch (action) {
        case 0:
            // A wrong pairing of action code with target or payload types throws
            // ClassCastException at these casts.
            ActiviteJeu activiteJeu = (ActiviteJeu) target;
            int[] result = (int[]) payload;
            activiteJeu.playSound("click");
            activiteJeu.playVibration("click");
            // result[0] is set before challengeDialog is cancelled, so a cancel listener reading
            // it sees 1. ActiviteDefi is then started from the application context.
            result[0] = 1;
            activiteJeu.challengeDialog.cancel();
            activiteJeu.startActivity(new Intent(activiteJeu.getApplicationContext(), ActiviteDefi.class));
            return;
        default: {
            ActiviteMenu menu = (ActiviteMenu) target;
            Dialog dialog = (Dialog) payload;

            menu.playSound("activation");
            menu.playVibration("double_click");
            // The difficulty is saved as diabolique before the dialog closes.
            ActiviteMenu.setDifficultyLevel("diabolique");
            dialog.cancel();
            return;
        }
        }
    }
}
