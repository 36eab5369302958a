/*
 * On click, unless GameUtils.logAndCompare returns true, switches the dark theme to "automatique".
 * It sets flag[0] to 1 when the chosen mode differs from the current night-mode state. The dialog
 * is cancelled either way.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

public final class AutoSettingClickListener implements View.OnClickListener {
    public final ActiviteMenu menu;
    public final String mode;
    public final int[] flag;
    public final Dialog dialog;

    public AutoSettingClickListener(ActiviteMenu newActiviteMenu, String mode, int[] flag, Dialog dialog) {
        this.menu = newActiviteMenu;
        this.mode = mode;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!GameUtils.logAndCompare(menu, "activation", "double_click", mode, "automatique")) {
            boolean isNightMode = menu.isNightMode;
            boolean changed = true;
            // changed stays true for "active" while night mode is off, or for "desactive" while it
            // is on; any other pairing clears it.
            if (!(mode.equals("active") && !isNightMode) && !(mode.equals("desactive") && isNightMode)) {
                changed = false;
            }
            if (changed) {
                flag[0] = 1;
            }
            ActiviteMenu.setDarkTheme("automatique");
        }
        dialog.cancel();
    }
}
