/*
 * Close button for the game's newGridDialog: it gives click sound and vibration, then cancels the
 * dialog so any cancel listener attached to it runs.
 */
package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameCancelButtonListenerZ implements View.OnClickListener {
    public final ActiviteJeu game;

    public GameCancelButtonListenerZ(ActiviteJeu g) {
        this.game = g;
    }

    @Override
    public final void onClick(View view) {
        game.playSound("click");
        game.playVibration("click");
        game.newGridDialog.cancel();
    }
}
