package tracking;

/** Stand-in for the library's progress tracker: tracking on or off. */
public class ProgressTracker {
    public static final Object lock = new Object();

    public boolean tracking;

    public void setTracking(boolean tracking) {
        synchronized (lock) {
            this.tracking = tracking;
        }
    }
}
