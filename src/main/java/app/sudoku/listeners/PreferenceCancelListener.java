/*
 * When its dialog is cancelled, asks the menu to refresh the preference icons for the
 * "droitier_gaucher" key; nothing else changes.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Handedness setting cancel listener.
 */
public final class PreferenceCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;

    public PreferenceCancelListener(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("droitier_gaucher");
    }
}
