package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;
import dialogs.GameDialogHandler;

/** On cancel of the dialog, either shows the dialog handler's offer or refreshes and resumes the game. */
public final class GameEndCancelListener implements DialogInterface.OnCancelListener {
	public final ActiviteJeu activity;
	public final int[] state;

	public GameEndCancelListener(ActiviteJeu activity, int[] state) {
		this.activity = activity;
		this.state = state;
	}

	@Override public final void onCancel(DialogInterface dialog) {
		activity.onDialogClosed();
		activity.dialogOpen = false;
		// 1 means a button chose an action. The offer is shown only when it is not skipped and a
		// handler exists; without a handler the game resumes.
		if (state[0] == 1) {
			if (!activity.shouldSkipOffer()) {
				GameDialogHandler dialogHandler = activity.dialogHandler;
				if (dialogHandler != null) dialogHandler.show(activity, new HintRewardListener(activity));
				else activity.resumeGame();
			}
		} else {
			activity.refreshGame();
			// An "indice" feature that is enabled but unused is switched off before the game
			// resumes.
			if (activity.isBadgeShown("indice") && !activity.isTipShown("indice")) {
				activity.setBadgeShown("indice", false);
			}
			activity.resumeGame();
		}
	}
}
