package provider;

/** Stand-in for the library's provider states. */
public enum ProviderState {
    EMPTY
}
