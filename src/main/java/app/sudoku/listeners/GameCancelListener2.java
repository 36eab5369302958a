/*
 * Reacts to a cancelled game dialog in one of two modes. Mode 0 reads a one-element int array and
 * either finishes the game activity or resumes play. Any other mode takes a View, reapplies the
 * theme, refreshes the grid, keypad, timer, counters and buttons, then resumes.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class GameCancelListener2 implements DialogInterface.OnCancelListener {
    public final int mode;

    public final ActiviteJeu game;
    /**
     * This field is cast in onCancel: to int[] in mode 0 and to View otherwise.
     */
    public final Object value;

    public GameCancelListener2(ActiviteJeu game, Object value, int mode) {
        this.mode = mode;
        this.game = game;
        this.value = value;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                int[] flags = (int[]) value;
                game.dialogOpen = false;
                // A flag of 1 finishes the activity without resuming. Any other value, including
                // 0, closes the dialog state and calls resumeGame.
                if (flags[0] == 1) {
                    game.finish();
                    return;
                } else {
                    game.onDialogClosed();
                    game.resumeGame();
                    return;
                }
            default:
                View view = (View) value;
                game.onDialogClosed();
                game.dialogOpen = false;
                // The view is used only to supply a Context to these two checks.
                if (game.requiresAutomaticDisplay(view.getContext()) || game.supportsAutomaticDisplay(view.getContext())) {
                    ActiviteMenu.setOrientation("automatique");
                }
                game.applyTheme();
                game.themeChanged = true;
                game.refreshGrid();
                game.refreshKeypad();
                game.refreshTimer();
                game.refreshCounters();
                // The "indice" badge is switched off when it is shown but its tip is not, and this
                // happens before refreshButtons runs.
                if (game.isBadgeShown("indice") && !game.isTipShown("indice")) {
                    game.setBadgeShown("indice", false);
                }
                game.refreshButtons();
                game.resumeGame();
                return;
        }
    }
}
