/*
 * Applies the gray color setting from a menu dialog and then cancels the dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/** Choose the gray mode setting. */
public final class GrayModeSelectListener implements View.OnClickListener {
	public final ActiviteMenu menu;
	public final String key;
	public final int[] flag;
	public final Dialog dialog;

	public GrayModeSelectListener(ActiviteMenu menu, String key,
			int[] flag, Dialog dialog) {
		this.menu = menu;
		this.key = key;
		this.flag = flag;
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		// Only when logAndCompare returns false are the flag set and the color saved; the dialog
		// is cancelled in both cases.
		if (!GameUtils.logAndCompare(menu,
				"activation", "double_click", key, "gris")) {
			// Writes into a one-element array shared with the dialog's creator, so it can see a
			// change was made.
			flag[0] = 1;
			ActiviteMenu.setColor("gris");
		}
		dialog.cancel();
	}
}
