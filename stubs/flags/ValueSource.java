package flags;

/** Stand-in for the library's flag value source: getVersion() gives the version it serves. */
public interface ValueSource {
    Object getVersion();
}
