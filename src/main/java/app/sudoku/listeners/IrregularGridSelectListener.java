/*
 * Saves the irregular grid type in the menu's shared preferences after activation feedback, then
 * cancels the dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/** Choose the irregular grid type. */
public final class IrregularGridSelectListener implements View.OnClickListener {
	public final ActiviteMenu menu;
	public final Dialog dialog;

	public IrregularGridSelectListener(ActiviteMenu menu, Dialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		menu.playSound("activation");
		menu.playVibration("double_click");
		SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
		editor.putString("type_grille", "irregulier");
		// apply writes to disk in the background, while the in-memory value is updated at once for
		// later reads.
		editor.apply();
		// cancel runs after the preference is stored, so any cancel listener already sees the new
		// type.
		dialog.cancel();
	}
}
