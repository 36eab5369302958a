/*
 * Handles a click by calling jouesonClic and then lanceSynchro on the activity, and only after
 * both calls return does it cancel the dialog it was built with.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDefi;

public final class ChallengeDialogClickListener2 implements View.OnClickListener {
    public final ActiviteDefi activity;
    public final Dialog dialog;

    public ChallengeDialogClickListener2(ActiviteDefi activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.jouesonClic();

        activity.lanceSynchro();
        dialog.cancel();
    }
}
