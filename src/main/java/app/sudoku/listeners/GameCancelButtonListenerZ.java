package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameCancelButtonListenerZ implements View.OnClickListener {
    public final ActiviteJeu game;

    public GameCancelButtonListenerZ(ActiviteJeu g) {
        this.game = g;
    }

    /**
     * Only closes newGridDialog. No level is saved and the game is not left.
     */
    @Override
    public final void onClick(View view) {
        ActiviteJeu g = this.game;
        g.playSound("click");
        g.playVibration("click");
        g.newGridDialog.cancel();
    }
}
