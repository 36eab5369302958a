/*
 * On cancel, refreshes the "theme_sombre" preference icons. If the shared flag array holds 1, it
 * also sets grid setting 8 to 1 when that setting exists and recreates the menu activity.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteMenu;

public final class ThemeCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteMenu menu;
    public final int[] flagHolder;

    public ThemeCancelListener(ActiviteMenu menu, int[] flagHolder) {
        this.menu = menu;
        this.flagHolder = flagHolder;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        menu.refreshPreferenceIcons("theme_sombre");

        if (flagHolder[0] == 1) {
            GridSetting setting = menu.database.getGridSetting(8);
            if (setting != null) {
                setting.value = 1L;
                menu.database.updateGridSetting(setting.id, setting);
            }
            // recreate() runs whenever the flag is 1, even if setting 8 was missing.
            menu.recreate();
        }
    }
}
