/*
 * Cancel listener for a game dialog: it reports the close to the game and clears dialogOpen, and
 * it resumes play only when the shared one-element restartFlag still holds 0.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;

public final class CancelCheckListener implements DialogInterface.OnCancelListener {

    public final ActiviteJeu game;
    /**
     * One-element array shared with the dialog's click listeners, so a value they write before
     * cancelling can be read here.
     */
    public final int[] restartFlag;

    public CancelCheckListener(ActiviteJeu game, int[] restartFlag) {
        this.game = game;
        this.restartFlag = restartFlag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        game.onDialogClosed();
        game.dialogOpen = false;
        if (restartFlag[0] == 0)
            game.resumeGame();
    }
}
