package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Cancels whatever game.newGridDialog holds at click time, not a dialog captured when this
 * listener was built.
 */
public final class GameDialogClickListener2 implements View.OnClickListener {
    public final ActiviteJeu game;

    public GameDialogClickListener2(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        game.playSound("click");
        game.playVibration("click");
        game.newGridDialog.cancel();
    }
}
