/*
 * Runs a deferred assignment of value. Kind 0 writes it to the game's pendingFlag; any other kind
 * passes it to the ProgressTracker's setTracking. target must match kind, or run throws
 * ClassCastException.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

import tracking.ProgressTracker;

public final class DeferredRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public DeferredRunnable2(Object target, boolean value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActiviteJeu gameScreen = (ActiviteJeu) target;
                gameScreen.pendingFlag = value;
                break;
            default:
                ProgressTracker tracker = (ProgressTracker) target;
                tracker.setTracking(value);
        }
    }
}
