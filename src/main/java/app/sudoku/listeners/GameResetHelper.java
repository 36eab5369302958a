package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/** Loads a grid in the game activity and returns the difficulty level. */
public final class GameResetHelper {
	/**
	 * Loads the grid [gridId], refreshes the display and returns the difficulty level.
	 */
	public static String resetAndGetLabel(ActiviteJeu activity, int gridId) {
		// The grid loads before the display is refreshed. The returned level comes from
		// ActiviteMenu, not from gridId.
		activity.loadGrid(gridId);
		activity.refreshDisplay();
		return ActiviteMenu.getDifficultyLevel();
	}
}
