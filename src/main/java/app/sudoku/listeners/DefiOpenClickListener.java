/*
 * Plays click feedback, closes the game activity's end-of-challenge dialog and opens the challenge
 * screen through an intent built on the application context.
 */
package app.sudoku.listeners;

import android.content.Intent;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;

/** Open the challenge screen. */
public final class DefiOpenClickListener implements View.OnClickListener {
	public final ActiviteJeu activity;

	public DefiOpenClickListener(ActiviteJeu activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.playSound("click");
		activity.playVibration("click");
		// cancel runs the dialog's cancel listener, if any, before the new activity starts.
		activity.challengeEndDialog.cancel();
		activity.startActivity(new Intent(activity.getApplicationContext(),
				ActiviteDefi.class));
	}
}
