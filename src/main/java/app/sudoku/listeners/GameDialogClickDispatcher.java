package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Multi-purpose click listener. The [type] code selects which action to run:
 *
 * - 0: mark the choice and close the game's dialog
 * - 1: dismiss the dialog
 * - other: play the click feedback in the menu and dismiss the dialog
 */
public final class GameDialogClickDispatcher implements View.OnClickListener {
	public final int type;
	public final Object target;
	public final Object payload;

	/**
	 * target and payload are cast according to type inside onClick. A type code that does not
	 * match the objects passed in throws ClassCastException on click.
	 */
	public GameDialogClickDispatcher(Activity activity, Object payload, int type) {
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
				// Set before cancelling confirmDialog, so its cancel listener sees the choice.
				// This case only marks the choice and closes; any follow-up is left to that
				// listener.
				state[0] = 1;
				activity.confirmDialog.cancel();
				break;
			}
			case 1: {
				ActiviteJeu activity = (ActiviteJeu) target;
				Dialog dialog = (Dialog) payload;
				activity.playSound("click");
				activity.playVibration("click");
				dialog.cancel();
				break;
			}
			default: {
				ActiviteMenu menu = (ActiviteMenu) target;
				Dialog dialog = (Dialog) payload;
				menu.playSound("click");
				menu.playVibration("click");
				dialog.cancel();
				break;
			}
		}
	}
}
