package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameCancelButtonListenerX implements View.OnClickListener {
    public final ActiviteJeu game;

    public GameCancelButtonListenerX(ActiviteJeu g) {
        this.game = g;
    }

    /**
     * Plays click feedback, then cancels confirmDialog, which triggers its cancel listener if one
     * is set.
     */
    @Override
    public final void onClick(View view) {
        game.playSound("click");
        game.playVibration("click");
        game.confirmDialog.cancel();
    }
}
