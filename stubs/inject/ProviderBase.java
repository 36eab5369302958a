package inject;

/** Stand-in for the library's provider base (outer type only). */
public final class ProviderBase {
    /** Stand-in for the handler told of a provided value. */
    public interface ProviderCallback {
        void onProvided(ProvidedValue value);
    }
}
