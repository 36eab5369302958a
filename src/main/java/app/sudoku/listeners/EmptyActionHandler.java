/*
 * A shared, stateless ActionHandler whose handle does nothing, for places that need a handler with
 * no effect.
 */
package app.sudoku.listeners;

import actions.Action;
import actions.ActionHandler;

public final class EmptyActionHandler implements ActionHandler {
    public static final EmptyActionHandler INSTANCE = new EmptyActionHandler();

    @Override
    public final void handle(Action action) {
        // Intentionally left empty.
    }
}
