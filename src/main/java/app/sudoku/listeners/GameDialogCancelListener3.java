package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;

/** On cancel of the dialog, resumes the game unless an action was chosen. */
public final class GameDialogCancelListener3 implements DialogInterface.OnCancelListener {
	public final ActiviteJeu activity;
	public final int[] state;

	public GameDialogCancelListener3(ActiviteJeu activity, int[] state) {
		this.activity = activity;
		this.state = state;
	}

	@Override public final void onCancel(DialogInterface dialog) {
		activity.onDialogClosed();
		activity.dialogOpen = false;
		// state[0] stays 0 unless a button handler changed it before cancelling. A nonzero value
		// means an action took over, so resumeGame is skipped.
		if (state[0] == 0) {
			activity.resumeGame();
		}
	}
}
