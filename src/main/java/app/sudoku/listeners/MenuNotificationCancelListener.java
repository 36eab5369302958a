/*
 * Cancel listener that asks ActiviteMenu to refresh its "notification" preference icons, whichever
 * dialog was cancelled; MenuAnimationCancelListener does the same for "animation".
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Refreshes the notification preference icons when the dialog is cancelled.
 */
public final class MenuNotificationCancelListener implements DialogInterface.OnCancelListener {

    public final ActiviteMenu menu;

    public MenuNotificationCancelListener(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("notification");
    }
}
