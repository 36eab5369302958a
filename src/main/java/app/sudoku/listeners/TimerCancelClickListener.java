package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Mode 0 cancels timerDialog and any other mode cancels pauseDialog. Both play and vibrate the click
 * first. The chosen dialog field must be set by the time of the click.
 */
public final class TimerCancelClickListener implements View.OnClickListener {

    public final int mode;
    public final ActiviteJeu game;

    public TimerCancelClickListener(ActiviteJeu game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                game.playSound("click");
                game.playVibration("click");
                game.timerDialog.cancel();
                break;
            }
            default: {
                game.playSound("click");
                game.playVibration("click");
                game.pauseDialog.cancel();
                break;
            }
        }
    }
}
