/*
 * Immutable holder for four event settings fixed in the constructor; threshold is a boxed Float
 * and may be null.
 */
package events;

public final class EventOptions {
    public final boolean enabled;
    public final Float threshold;
    public final boolean flagged;
    public final EventSource source;

    public EventOptions(boolean enabled, Float threshold, boolean flagged, EventSource source) {
        this.enabled = enabled;
        this.threshold = threshold;
        this.flagged = flagged;
        this.source = source;
    }
}
