package f2;

/** Stand-in for the library's local store (outer type only). */
public final class b0_2 {
    /** Stand-in for the store's cursor function: a() maps a cursor to a result. */
    public interface b_2 {
        Object a(Object cursor);
    }
}
