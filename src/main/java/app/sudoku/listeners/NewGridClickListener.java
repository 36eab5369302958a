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
		activity.playSound("click");
		activity.playVibration("click");
		activity.newGridDialog.cancel();
		// The stored level is changed only when the selection differs from it. runAction then
		// starts the new grid at the stored level.
		if (!activity.selectedLevel.equals(ActiviteMenu.getDifficultyLevel())) {
			ActiviteMenu.setDifficultyLevel(activity.selectedLevel);
		}
		activity.runAction("nouvelle_grille");
	}
}
