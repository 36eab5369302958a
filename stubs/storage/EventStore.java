package storage;

/** Stand-in for the library's event store (outer type only). */
public final class EventStore {
    /** Stand-in for the store's cursor reader: readLong() maps a cursor to a result. */
    public interface RowFilter {
        Object readLong(Object cursor);
    }
}
