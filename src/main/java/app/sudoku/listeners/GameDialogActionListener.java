package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Multi-purpose click listener. The [type] code selects which action to run:
 *
 * - 0: close the dialog and start a new grid at the selected level
 * - 1: dismiss the dialog
 * - other: choose the landscape orientation
 */
public final class GameDialogActionListener implements View.OnClickListener {
	public final int type;
	public final Object target;
	public final Object payload;

	/**
	 * target and payload are cast according to type inside onClick. A mismatched type code throws
	 * ClassCastException on click.
	 */
	public GameDialogActionListener(Activity activity, Object payload, int type) {
		this.type = type;
		this.target = activity;
		this.payload = payload;
	}

	@Override
	public final void onClick(View v) {
		switch (type) {
			case 0: {
				ActiviteJeu activity = (ActiviteJeu) target;
				int[] state = (int[]) payload;
				activity.playSound("click");
				activity.playVibration("click");
				// Set before cancelling newGridDialog, so its cancel listener sees that a choice
				// was made.
				state[0] = 1;
				activity.newGridDialog.cancel();
				// The level is saved only when it differs from the stored level, and this happens
				// before the new grid is started at the stored level.
				if (!activity.selectedLevel.equals(ActiviteMenu.getDifficultyLevel())) {
					ActiviteMenu.setDifficultyLevel(activity.selectedLevel);
				}
				activity.runAction("nouvelle_grille");
				break;
			}
			case 1: {
				ActiviteJeu activity = (ActiviteJeu) target;
				Dialog dialog = (Dialog) payload;
				activity.playSound("click");
				activity.playVibration("click");
				// Cancelling, rather than dismissing, lets the dialog's cancel listener run.
				dialog.cancel();
				break;
			}
			default: {
				ActiviteMenu menu = (ActiviteMenu) target;
				Dialog dialog = (Dialog) payload;
				menu.playSound("activation");
				menu.playVibration("double_click");
				ActiviteMenu.setOrientation("paysage");
				dialog.cancel();
				break;
			}
		}
	}
}
