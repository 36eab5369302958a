package app.events;

/** Stand-in for the library's UI event handler. */
public interface UiEventHandler {
    void handle(UiEvent event);
}
