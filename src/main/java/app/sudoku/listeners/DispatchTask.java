/*
 * Runnable that routes by kind. Kind 0 shows a play badge on an ActiviteDefi using the string
 * argument. Any other kind hands a UiEvent to the handler held as the key of a map entry.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteDefi;

import java.util.Map;

import app.events.UiEvent;
import app.events.UiEventHandler;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActiviteDefi activity = (ActiviteDefi) first;
                String state = (String) second;
                activity.showPlayBadge(state);
                return;
            }
            default: {
                // Only the entry's key is used; its value is never read.
                Map.Entry entry = (Map.Entry) first;
                UiEvent event = (UiEvent) second;
                ((UiEventHandler) entry.getKey()).handle(event);
                return;
            }
        }
    }
}
