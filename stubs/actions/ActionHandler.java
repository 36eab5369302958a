package actions;

/** Stand-in for the library's action handler. */
public interface ActionHandler {
    void handle(Action action);
}
