package core;

/** Stand-in for the library's Supplier. */
public interface ValueSupplier<T> {
    T get();
}
