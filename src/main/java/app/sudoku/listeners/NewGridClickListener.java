package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/** Closes the dialog, applies the selected level if it changed and starts a new grid. */
public final class NewGridClickListener implements View.OnClickListener {
	public final ActiviteJeu activity;

	public NewGridClickListener(ActiviteJeu activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActiviteJeu activity = this.activity;
		activity.playSound("click");
		activity.logEvent("click");
		activity.newGridDialog.cancel();
		// The stored level is changed only when the selection differs from the current grid's
		// level. runAction then starts the new grid.
		if (!activity.selectedLevel.equals(activity.gameState.difficulty)) {
			ActiviteMenu.setDifficultyLevel(activity.selectedLevel);
		}
		activity.runAction("nouvelle_grille");
	}
}
