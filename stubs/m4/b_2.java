package m4;

/** Stand-in for a library result listener. */
public interface b_2 {
    void a(Object result);
}
