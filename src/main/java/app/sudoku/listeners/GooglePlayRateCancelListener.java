/*
 * Handles cancellation of the rating dialog. It marks the dialog closed, then either opens the
 * app's Google Play page and finishes the game activity, or resumes the game.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/** On cancel, opens the app's Google Play page if that choice was made, else resumes the game. */
public final class GooglePlayRateCancelListener implements DialogInterface.OnCancelListener {
	public final ActiviteJeu activity;
	public final int[] state;

	public GooglePlayRateCancelListener(ActiviteJeu activity, int[] state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.onDialogClosed();
		activity.dialogOpen = false;
		// Only 1 opens the store page; any other value resumes the game.
		if (state[0] == 1) {
			try {
				Uri uri = Uri.parse(activity.getString(R.string.url_google_play_app));
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				// Finishing right after startActivity leaves the store page in front.
				activity.finish();
			} catch (Exception e) {
				activity.resumeGame();
				e.printStackTrace();
			}
		} else {
			activity.resumeGame();
		}
	}
}
