/*
 * Click listener that gives click feedback, cancels game.confirmDialog and then runs the game's
 * "quitter_defi" action, so the dialog is closed before the action starts.
 */
package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class QuitChallengeClickListener implements View.OnClickListener {
    public final ActiviteJeu game;

    public QuitChallengeClickListener(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        game.playVibration("click");
        game.playSound("click");
        game.confirmDialog.cancel();
        game.runAction("quitter_defi");
    }
}
