package app.sudoku.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Click listener for the "no" button of the hint-recharge dialog: plays the click sound and
 * vibration, cancels the dialog's {@link android.os.CountDownTimer} and cancels the dialog.
 */
public final class TimerDialogCancelListener implements View.OnClickListener {

    public final ActiviteJeu game;
    public final CountDownTimer timer;
    public final Dialog dialog;

    public TimerDialogCancelListener(ActiviteJeu game, CountDownTimer timer, Dialog dialog) {
        this.game = game;
        this.timer = timer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.game.playSound("click");
        this.game.playVibration("click");
        // The timer is stopped first so no tick or finish fires after the dialog is gone.
        this.timer.cancel();
        this.dialog.cancel();
    }
}
