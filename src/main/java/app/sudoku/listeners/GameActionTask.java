/*
 * A deferred step for the game screen: run() checks its kind and the menu's help setting, then
 * makes three ActiviteJeu calls in order, writing the flag before the sound and the message.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Posted by CellClickListener after a correct digit. Kind 1, the only kind posted, shows the
 * quick-input tip once and records it as shown ("saisie_rapide").
 */
public final class GameActionTask implements Runnable {
    public final ActiviteJeu game;
    /**
     * Any value other than 1 makes run() do nothing.
     */
    public final int kind;

    public GameActionTask(ActiviteJeu game, int kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A help message: shown (and recorded) only while the "message_aide" setting is on.
        if (kind == 1 && ActiviteMenu.isHelpMessage()) {
            game.setFeatureSeen("saisie_rapide", true);
            game.playSound("notification");
            game.showMessage("Astuce_saisie_rapide");
        }
    }
}
