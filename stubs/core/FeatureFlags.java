package core;

/**
 * Stand-in for the library's feature flags: value() is the flags version. No flag service is
 * reached, so the supplier gives version 0, the version of built-in defaults.
 */
public class FeatureFlags {
    public static ValueSupplier<FeatureFlags> supplier = new MemoizingSupplier<>(() -> new FeatureFlags(0L));

    private final long version;

    public FeatureFlags(long version) {
        this.version = version;
    }

    public long value() {
        return version;
    }
}
