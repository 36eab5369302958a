package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameDismissListener implements DialogInterface.OnCancelListener {
    public final ActiviteJeu game;

    public GameDismissListener(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Unlike the other cancel listeners this one never resumes the game. It only clears
        // dialogOpen and records the cancel.
        game.onDialogClosed();
        game.dialogOpen = false;
        game.dialogCancelled = true;
    }
}
