package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/** A [Runnable] that hands a game state to the game activity. */
public final class GameStateRunnable implements Runnable {
	public final ActiviteJeu activity;
	public final GameStateHolder gameState;

	public GameStateRunnable(ActiviteJeu activity, GameStateHolder gameState) {
		this.activity = activity;
		this.gameState = gameState;
	}

	@Override
	public final void run() {
		// Passes the holder reference, so field changes made before run() executes are what
		// redrawCell receives.
		activity.redrawCell(gameState);
	}
}
