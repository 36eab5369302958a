/*
 * When its dialog is cancelled, refreshes the "orientation" preference icons and then applies the
 * orientation on the menu, in that order.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Orientation setting cancel listener.
 */
public final class OrientationCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;

    public OrientationCancelListener(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("orientation");
        menu.applyOrientation();
    }
}
