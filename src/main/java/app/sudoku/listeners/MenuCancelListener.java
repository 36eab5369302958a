/*
 * Handles a dialog's cancel in two modes, both driven by flags[0]. Mode 0 expects an ActiviteJeu:
 * it marks the dialog closed and resumes play only while the flag is 0. Any other mode expects an
 * ActiviteMenu and, when the flag is 1, stores 1 in grid setting 8 and recreates the menu.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import java.util.Objects;

public final class MenuCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;

    public final Object activity;
    public final int[] flags;

    public MenuCancelListener(Activity activity, int[] flags, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                ActiviteJeu game = (ActiviteJeu) activity;
                game.onDialogClosed();
                game.dialogOpen = false;
                // Any value other than 0, such as 1, leaves resumeGame uncalled.
                if (flags[0] == 0) {
                    game.resumeGame();
                    return;
                }
                return;
            default:
                ActiviteMenu menu = (ActiviteMenu) activity;
                Objects.requireNonNull(menu);
                if (flags[0] == 1) {
                    GridSetting langueEntry = menu.database.getGridSetting(8);
                    // A missing setting skips the update, but the menu is still recreated.
                    if (langueEntry != null) {
                        langueEntry.value = 1L;
                        menu.database.updateGridSetting(langueEntry.id, langueEntry);
                    }
                    menu.recreate();
                    return;
                }
                return;
        }
    }
}
