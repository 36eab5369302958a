/*
 * Cancels a pending timeout's future when an ad message arrives, unless it is already cancelled,
 * then clears the reference so a repeat message does nothing.
 */
package ad.container;

public class TimeoutCanceller implements AdEventListener {
    public final PendingTimeout timeout;

    public TimeoutCanceller(PendingTimeout timeout) {
        this.timeout = timeout;
    }

    @Override
    public void handle(AdMessage message)
    {
        if (timeout.future != null) {
            if (!timeout.future.isCancelled())
                timeout.future.cancel(false);
            timeout.future = null;
        }
    }
}
