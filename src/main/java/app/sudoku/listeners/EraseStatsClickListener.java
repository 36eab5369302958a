/*
 * Yes-button listener of the statistics erase dialog built by ClickHandler: it plays the
 * "effacement" sound, calls runAsync("click"), sets the shared flag to 1 and cancels the dialog,
 * whose StatisticsResetCancelListener receives the same array.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteStatistique;

public final class EraseStatsClickListener implements View.OnClickListener {
    public final ActiviteStatistique statistics;
    public final int[] restartFlag;
    public final Dialog dialog;

    public EraseStatsClickListener(ActiviteStatistique statistics, int[] restartFlag, Dialog dialog) {
        this.statistics = statistics;
        this.restartFlag = restartFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        statistics.playSound("effacement");
        statistics.runAsync("click");
        restartFlag[0] = 1;
        dialog.cancel();
    }
}
