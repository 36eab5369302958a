/*
 * Captures one message so that showAdBadge can be called with it on the challenge activity when
 * the Runnable is run.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteDefi;

/**
 * Runnable that passes one string to the challenge activity.
 */
public final class StringCallRunnable implements Runnable {
    public final ActiviteDefi activity;
    public final String message;

    public StringCallRunnable(ActiviteDefi activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showAdBadge(message);
    }
}
