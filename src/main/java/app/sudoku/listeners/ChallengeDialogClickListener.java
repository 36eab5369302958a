/*
 * Clicking plays the challenge's click and starts its sync. It then sets flag[0] to 1 before
 * cancelling the dialog, so code reacting to the cancellation already sees the flag set.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDefi;

public final class ChallengeDialogClickListener implements View.OnClickListener {
    public final ActiviteDefi challenge;
    public final int[] flag;
    public final Dialog dialog;

    public ChallengeDialogClickListener(ActiviteDefi newActiviteDefi, int[] flag, Dialog dialog) {
        this.challenge = newActiviteDefi;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        challenge.jouesonClic();
        challenge.lanceSynchro();
        flag[0] = 1;
        dialog.cancel();
    }
}
