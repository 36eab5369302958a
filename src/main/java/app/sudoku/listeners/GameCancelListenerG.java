/*
 * Cancel listener for a game dialog that notifies the activity, clears dialogOpen and records the
 * cancel in thirdDialogCancelled, leaving the other two flags untouched.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameCancelListenerG implements DialogInterface.OnCancelListener {
    public final ActiviteJeu game;

    public GameCancelListenerG(ActiviteJeu g) {
        this.game = g;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // onDialogClosed runs before the flags change, so it still sees dialogOpen as it was.
        game.onDialogClosed();
        game.dialogOpen = false;
        game.thirdDialogCancelled = true;
    }
}
