/*
 * Plays click feedback, closes the game activity's challenge dialog and opens the challenge screen
 * with an intent built on the application context.
 */
package app.sudoku.listeners;

import android.content.Intent;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;

/** Open the challenge screen. */
public final class DefiLaunchClickListener implements View.OnClickListener {
	public final ActiviteJeu activity;

	public DefiLaunchClickListener(ActiviteJeu activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.playSound("click");
		activity.playVibration("click");
		// cancel rather than dismiss, so any cancel listener set on the dialog also runs.
		activity.challengeDialog.cancel();
		activity.startActivity(new Intent(activity.getApplicationContext(),
				ActiviteDefi.class));
	}
}
