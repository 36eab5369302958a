package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Kind 0 cancels the reveal animator, kind 1 the replay animator and any other kind the hint
 * animator. Each first vibrates and plays a click. Unlike DialogCancelClickListener, no lock flag is
 * set and no grid replay starts.
 */
public final class CancelAnimationClickListener implements View.OnClickListener {

    public final ActiviteJeu game;

    public final int kind;

    public CancelAnimationClickListener(ActiviteJeu game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                game.playVibration("click");
                game.playSound("click");
                game.revealAnimator.cancel();
                return;
            }
            case 1: {
                game.playVibration("click");
                game.playSound("click");
                game.replayAnimator.cancel();
                return;
            }
            default: {
                game.playVibration("click");
                game.playSound("click");
                game.hintAnimator.cancel();
            }
        }
    }
}
