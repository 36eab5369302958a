package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Multi-purpose click listener. The [type] code selects which action to run:
 *
 * - 0: close the dialog and quit the challenge
 * - other: choose the "expert" level and dismiss the dialog
 */
public final class MultiActionClickListener2 implements View.OnClickListener {
	public final int type;
	public final Object target;
	public final Object payload;

	/**
	 * target and payload are cast according to type inside onClick. A type code that does not
	 * match the objects passed in throws ClassCastException on click.
	 */
	public MultiActionClickListener2(Activity activity, Object payload, int type) {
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
				// Set before cancelling, so the cancel listener sharing this array sees that a
				// choice was made and does not resume.
				state[0] = 1;
				activity.quitChallengeDialog.cancel();
				activity.runAction("quitter_defi");
				break;
			}
			default: {
				ActiviteMenu menu = (ActiviteMenu) target;
				Dialog dialog = (Dialog) payload;
				menu.playSound("activation");
				menu.playVibration("double_click");
				ActiviteMenu.setDifficultyLevel("expert");
				dialog.cancel();
				break;
			}
		}
	}
}
