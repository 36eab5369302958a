package internal;

/** Stand-in for the library's consumer of a value. */
public interface Callback {
    void accept(Object value);
}
