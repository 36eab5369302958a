package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameCancelButtonListener implements View.OnClickListener {
    public final ActiviteJeu game;

    public GameCancelButtonListener(ActiviteJeu g) {
        this.game = g;
    }

    /**
     * Plays click feedback, then cancels confirmDialog, which triggers that dialog's cancel listener
     * if one is set.
     */
    @Override
    public final void onClick(View view) {
        game.playSound("click");
        game.playVibration("click");
        game.confirmDialog.cancel();
    }
}
