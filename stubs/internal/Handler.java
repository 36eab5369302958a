package internal;

/** Stand-in for the library's handler of a value with extras. */
public interface Handler {
    void handle(Object value, Extras extras);
}
