package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/** A [Runnable] that hands a game state and a flag to the game activity. */
public final class GameSettingRunnable implements Runnable {
	public final ActiviteJeu activity;
	public final GameStateHolder gameState;
	public final boolean flag;

	public GameSettingRunnable(ActiviteJeu activity, GameStateHolder gameState, boolean flag) {
		this.activity = activity;
		this.gameState = gameState;
		this.flag = flag;
	}

	@Override
	public final void run() {
		// Passes the holder reference and the flag fixed at construction. Changes to the holder
		// made before run() are seen.
		activity.refreshCellState(gameState, flag);
	}
}
