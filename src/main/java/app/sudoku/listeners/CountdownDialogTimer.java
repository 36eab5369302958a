/*
 * Drives a countdown shown in a dialog. Each tick writes the seconds left to a TextView and, at
 * zero, swaps the background, icon and text colour. On finish it writes a result code into the
 * shared one-element array and cancels the dialog.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

public class CountdownDialogTimer extends CountDownTimer
{
    public final ActiviteJeu game;
    public final TextView countdownText;
    public final View background;
    public final ImageView icon;
    public final int[] result;
    public CountdownDialogTimer(ActiviteJeu game, long millisInFuture, long countDownInterval,
            TextView secsTV, View progressLayout,
            ImageView imvTimes, int[] result, Dialog dialog)
    {
        super(millisInFuture, countDownInterval);
        this.game = game;
        this.countdownText = secsTV;
        this.background = progressLayout;
        this.icon = imvTimes;
        this.result = result;
        this.dialog = dialog;
    }

    public final Dialog dialog;


    @Override
    public void onTick(long millisUntilFinished)
    {
        // Rounds the remaining time to whole seconds and subtracts one. Example: 2950 ms gives 3 -
        // 1 = 2, and any value from 500 to 1499 ms gives 0.
        long secondesEcoulees = Math.round(millisUntilFinished / 1000d) - 1;
        countdownText.setText(String.valueOf(secondesEcoulees));
        if (secondesEcoulees == 0) {
            background.setBackgroundResource(R.drawable.contour_arrondi);
            icon.setImageResource(R.drawable.ic_ok_avec_cercle);
            countdownText.setTextColor(game.accentColor);
        }
    }

    @Override
    public void onFinish()
    {
        // The result is 2 when getHintRechargeCount() is 2 and 1 otherwise. It is written before
        // the cancel, so code that reads the array on cancel sees it.
        result[0] = game.getHintRechargeCount() == 2 ? 2 : 1;
        dialog.cancel();
    }
}
