package core;

import java.io.Serializable;

/** Stand-in for the library's serializable memoizing supplier. */
public class SerializableMemoizingSupplier<T> extends MemoizingSupplier<T> implements Serializable {
    public SerializableMemoizingSupplier(ValueSupplier<T> delegate) {
        super(delegate);
    }
}
