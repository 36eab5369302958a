/*
 * Saves the left-handed choice in the menu's shared preferences after activation feedback, then
 * cancels the dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/** Choose the left-handed setting. */
public final class LeftHandedSettingListener implements View.OnClickListener {
	public final ActiviteMenu menu;
	public final Dialog dialog;

	public LeftHandedSettingListener(ActiviteMenu menu, Dialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		menu.playSound("activation");
		menu.playVibration("double_click");
		SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
		editor.putString("droitier_gaucher", "gaucher");
		// apply updates the in-memory preferences at once and writes to disk in the background,
		// without blocking the click.
		editor.apply();
		// The dialog closes only after the value is stored, so any cancel listener sees the new
		// setting.
		dialog.cancel();
	}
}
