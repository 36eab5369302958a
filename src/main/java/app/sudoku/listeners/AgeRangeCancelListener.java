/*
 * Refreshes the menu's "tranche_age" preference icons whenever the dialog this listener is
 * registered on is cancelled, however the cancel happens.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

public final class AgeRangeCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;

    public AgeRangeCancelListener(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        menu.refreshPreferenceIcons("tranche_age");
    }
}
