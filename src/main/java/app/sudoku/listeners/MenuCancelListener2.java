/*
 * Whenever its dialog is cancelled, this listener refreshes the menu's preference icons for the
 * "type_grille" setting, whatever button or gesture caused the cancel.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

public final class MenuCancelListener2 implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;

    public MenuCancelListener2(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("type_grille");
    }
}
