/*
 * Click handler for menu option dialogs that gives feedback and cancels the dialog. In any
 * non-zero mode, it first stores grid type "standard" in the shared preferences, so the value is
 * written before the dialog closes.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * OnClickListener for ActiviteMenu option dialogs: mode 0 only plays the click feedback,
 * any other mode also sets the grid type to "standard"; both cancel the dialog.
 */
public final class MenuOptionClickListener implements View.OnClickListener {

    static final int MODE_SOUND_PREF = 0;

    public final int mode;
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public MenuOptionClickListener(ActiviteMenu menu, Dialog dialog, int mode) {
        this.mode = mode;
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_SOUND_PREF: {
                menu.playSound("click");
                menu.playVibration("click");
                dialog.cancel();
                break;
            }
            default: {
                menu.playSound("activation");
                menu.playVibration("double_click");
                // Written straight to the static ActiviteMenu.preferences. apply() updates memory
                // at once and saves to disk in the background, so later reads already see
                // "standard".
                SharedPreferences.Editor editor = ActiviteMenu.preferences.edit();
                editor.putString("type_grille", "standard");
                editor.apply();
                dialog.cancel();
                break;
            }
        }
    }
}
