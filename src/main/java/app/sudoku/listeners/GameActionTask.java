package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Posted by CellClickListener after a correct digit. Kind 1, the only kind posted, shows the
 * quick-input tip once and records it as shown ("saisie_rapide").
 */
public final class GameActionTask implements Runnable {
    public final ActiviteJeu game;
    public final int kind;

    public GameActionTask(ActiviteJeu game, int kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            game.setFeatureSeen("saisie_rapide", true);
            game.playSound("notification");
            game.showMessage("Astuce_saisie_rapide");
        }
    }
}
