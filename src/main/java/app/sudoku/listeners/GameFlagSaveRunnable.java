package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/** A [Runnable] that passes a key and a boolean flag to the game activity. */
public final class GameFlagSaveRunnable implements Runnable {
	public final ActiviteJeu activity;
	public final String key;
	public final boolean enabled;

	public GameFlagSaveRunnable(ActiviteJeu activity, String key, boolean enabled) {
		this.activity = activity;
		this.key = key;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		// Uses the key and flag fixed at construction, not values read when run() executes.
		activity.setBadgeShown(key, enabled);
	}
}
