package versioninfo;

/** Stand-in for the library's version info (outer type only). */
public final class VersionInfo {
    /** Stand-in for the library's extractor of a version value from a context. */
    public interface ValueProvider {
        String getValue(Object context);
    }
}
