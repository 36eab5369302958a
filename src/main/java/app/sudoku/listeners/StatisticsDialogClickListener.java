package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActiviteStatistique;

/**
 * Mode 0 needs an ActiviteMenu and stores age range "MA". Other modes need an ActiviteStatistique
 * and only vibrate the click. Every mode cancels the dialog last, after the sound.
 */
public final class StatisticsDialogClickListener implements View.OnClickListener {
    public final int mode;
    /** Holder: either ActiviteMenu (mode 0) or ActiviteStatistique (other modes). */
    public final Object activity;
    public final Dialog dialog;

    public StatisticsDialogClickListener(Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ActiviteMenu activiteMenu = (ActiviteMenu) activity;
                activiteMenu.playSound("activation");

                activiteMenu.playVibration("double_click");

                ActiviteMenu.setAgeRange("MA");

                dialog.cancel();
                return;
            }
            default: {
                ActiviteStatistique activiteStatistique = (ActiviteStatistique) activity;
                activiteStatistique.playSound("click");
                activiteStatistique.runAsync("click");

                dialog.cancel();
                return;
            }
        }
    }
}
