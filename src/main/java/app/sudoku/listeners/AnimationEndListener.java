/*
 * Forwards the end of an Animation to ActiviteJeu.onAnimationFinished and ignores the start and
 * repeat events, which the interface still requires.
 */
package app.sudoku.listeners;

import android.view.animation.Animation;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Animation lifecycle adapter.
 */
public class AnimationEndListener implements Animation.AnimationListener {
    public final ActiviteJeu game;

    public AnimationEndListener(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        game.onAnimationFinished();
    }
}
