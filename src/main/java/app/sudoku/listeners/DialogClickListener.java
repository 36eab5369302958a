/*
 * Handles a button click inside a dialog for one of two screens, chosen by mode. Mode 0 records
 * the ad choice in a shared int[], cancels the game dialog and opens ActiviteDefi. Any other mode
 * turns all notifications on in the menu preferences and closes the given dialog.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Gere les differents clicks possibles dans les pop-up.
 */

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Must be an ActiviteJeu in mode 0 and an ActiviteMenu otherwise, since onClick casts it by
     * mode.
     */
    public final Object target; // Context
    public final Object extra; // int[] (mode 0) ou Dialog (autre)
    public final int mode;     // 0 : publicite, autre : notifications
    public DialogClickListener(Activity activity, Object extra, int mode) {
        this.mode = mode;
        this.target = activity;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0 -> {
                int[] flag = (int[]) this.extra;
                ActiviteJeu ac = (ActiviteJeu) target;
                ac.playSound("click");
                ac.playVibration("click");
                // Written before cancel, so a cancel listener reading the same array sees 1.
                flag[0] = 1;
                ac.dialog.cancel();
                Intent intentAjouterVie = new Intent(ac.getApplicationContext(), ActiviteDefi.class);
                ac.startActivity(intentAjouterVie);
            }
            default -> {
                ActiviteMenu ac = (ActiviteMenu) target;
                Dialog mDialogAfficherActuN = (Dialog) extra;
                SharedPreferences mPreferences = ActiviteMenu.preferences;
                // Activer toutes les notifications
                ac.playSound("activation");
                ac.playVibration("double_click");
                SharedPreferences.Editor editor = mPreferences.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.putString("notification", "toute");
                editor.apply();
                mDialogAfficherActuN.cancel();
            }
        }
    }
}
