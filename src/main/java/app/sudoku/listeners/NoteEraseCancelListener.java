/*
 * When the dialog it is attached to is cancelled, asks the menu to refresh the preference icons
 * for the "effacement_note" key.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Note erase setting cancel listener.
 */
public final class NoteEraseCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;

    public NoteEraseCancelListener(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        menu.refreshPreferenceIcons("effacement_note");
    }
}
