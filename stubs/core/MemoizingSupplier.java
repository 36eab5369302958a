package core;

/** Stand-in for the library's memoizing supplier: asks its delegate once, then keeps the value. */
public class MemoizingSupplier<T> implements ValueSupplier<T> {
    private final ValueSupplier<T> delegate;
    private boolean initialized;
    private T value;

    public MemoizingSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized T get() {
        if (!initialized) {
            value = delegate.get();
            initialized = true;
        }
        return value;
    }
}
