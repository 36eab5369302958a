package events;

/** Stand-in for the library's event source. */
public class EventSource {
}
