/*
 * Forwards each click to UiUtils.selectMenuOption, passing "click" as both feedback names and the
 * dialog this listener was built with.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/** Click listener of a menu dialog. */
public final class MenuDialogClickListener2 implements View.OnClickListener {
	public final ActiviteMenu menu;
	public final Dialog dialog;

	public MenuDialogClickListener2(ActiviteMenu menu, Dialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		UiUtils.selectMenuOption(menu, "click", "click", dialog);
	}
}
