/*
 * Button in the game's hintDialog that gives click feedback, writes 1 into the shared one-item
 * hintUsed array and cancels the dialog.
 */
package app.sudoku.listeners;

import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class GameHintClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final int[] hintUsed;

    public GameHintClickListener(ActiviteJeu g, int[] usedRef) {
        this.game = g;
        this.hintUsed = usedRef;
    }

    @Override
    public final void onClick(View view) {
        game.playSound("click");
        game.playVibration("click");
        // The flag is set before cancel, so any cancel handler that reads the array sees 1.
        hintUsed[0] = 1;
        game.hintDialog.cancel();
    }
}
