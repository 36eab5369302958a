/*
 * When the dialog is cancelled, asks the menu to redraw its preference icons for the
 * "niveau_difficulte" entry, so they match the level stored at that point.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

public final class DifficultyDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;

    public DifficultyDialogCancelListener(ActiviteMenu newActiviteMenu) {
        this.menu = newActiviteMenu;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("niveau_difficulte");
    }
}
