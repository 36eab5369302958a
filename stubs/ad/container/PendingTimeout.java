package ad.container;

import java.util.concurrent.Future;

/** Stand-in for the ad SDK's pending timeout: the scheduled task that a message may cancel. */
public class PendingTimeout {
    public Future<?> future;
}
