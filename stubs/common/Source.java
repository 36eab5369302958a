package common;

/** Stand-in for the library's provider of a value. */
public interface Source {
    Object provide();
}
