/*
 * Cancel listener that reports the closed dialog, clears dialogOpen and resumes the game on every
 * cancel. It then recreates the activity only when the shared restartFlag was set to 1 before
 * cancelling.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;

public final class RestartCancelListener implements DialogInterface.OnCancelListener {

    public final ActiviteJeu game;
    public final int[] restartFlag;

    public RestartCancelListener(ActiviteJeu game, int[] restartFlag) {
        this.game = game;
        this.restartFlag = restartFlag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        game.onDialogClosed();
        game.dialogOpen = false;
        game.resumeGame();
        if (restartFlag[0] == 1)
            game.recreate();
    }
}
