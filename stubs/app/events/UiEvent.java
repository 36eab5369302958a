package app.events;

/** Stand-in for the library's UI event. */
public class UiEvent {
}
