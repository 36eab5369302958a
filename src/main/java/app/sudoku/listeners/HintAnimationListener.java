/*
 * Waits on an Animator and starts a CountDownTimer when the animation ends; start, cancel and
 * repeat events do nothing.
 */
package app.sudoku.listeners;

import android.animation.Animator;
import android.os.CountDownTimer;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Starts the hint recharge countdown once the dialog's last image has appeared.
 */
public final class HintAnimationListener implements Animator.AnimatorListener {
    public final ActiviteJeu game;
    public final CountDownTimer timer;

    public HintAnimationListener(ActiviteJeu game, CountDownTimer timer) {
        this.game = game;
        this.timer = timer;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation starts the timer as well.
        timer.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
