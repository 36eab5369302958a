package app.sudoku.listeners;

import actions.Action;
import actions.ActionHandler;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Stateless shared handler: handle() ignores every action, so the single INSTANCE can be reused
 * wherever an ActionHandler is required.
 */
public final class EmptyActionHandler implements ActionHandler {
    public static final EmptyActionHandler INSTANCE = new EmptyActionHandler();

    @Override
    public final void handle(Action action) {
        int[] tabNombres = ActiviteJeu.tabNombres;
        // Intentionally left empty.
    }
}
