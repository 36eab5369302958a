package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

import inject.ProvidedValue;
import inject.ProviderBase;
import provider.LazyProvider;
import provider.ProviderState;

/**
 * A {@link Runnable} whose work is chosen by {@code kind}:
 *
 * <ul>
 *   <li>{@code kind == 0}: passes the {@code String} value to the game's action handler.</li>
 *   <li>otherwise: hands the value to a {@link LazyProvider} that has not been given one yet,
 *       clears its pending handler and notifies that handler.</li>
 * </ul>
 */
public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object value;

    public DeferredRunnable(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ActiviteJeu activity = (ActiviteJeu) this.target;
                String key = (String) this.value;
                activity.runAction(key);
                return;
            }
            default: {
                LazyProvider lazyProvider = (LazyProvider) this.target;
                ProvidedValue providedValue = (ProvidedValue) this.value;
                // The check runs outside the lock, so only the state change below is atomic.
                if (lazyProvider.instance != ProviderState.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderBase.ProviderCallback callback;
                // The handler is taken and cleared under the lock so it is handed out at most
                // once. It is notified after the lock is released.
                synchronized (lazyProvider) {
                    callback = lazyProvider.pendingHandler;
                    lazyProvider.pendingHandler = null;
                    lazyProvider.instance = providedValue;
                }
                callback.onProvided(providedValue);
                return;
            }
        }
    }
}
