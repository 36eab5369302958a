/*
 * Click handler that plays the click sound and vibration, then cancels the dialog it was built
 * with.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;

public final class ConfirmDialogClickListener implements View.OnClickListener
{
    public final ActiviteJeu game;

    public final Dialog dialog;

    public ConfirmDialogClickListener(ActiviteJeu game, Dialog dialog)
    {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View vue)
    {
        game.playSound("click");
        game.playVibration("click");
        // The dialog is cancelled rather than dismissed, so its OnCancelListener, if one is set,
        // still runs.
        dialog.cancel();
    }
}
