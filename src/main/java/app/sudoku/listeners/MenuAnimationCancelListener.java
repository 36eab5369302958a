package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Refreshes the animation preference icons when the dialog is cancelled.
 */
public final class MenuAnimationCancelListener implements DialogInterface.OnCancelListener {

    public final ActiviteMenu menu;

    public MenuAnimationCancelListener(ActiviteMenu menu) {
        this.menu = menu;
    }

    /**
     * Runs after any cancel() of the dialog, so the icons reflect whatever was stored just before
     * the cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("animation");
    }
}
