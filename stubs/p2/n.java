package p2;

/** Stand-in for a library callback target: a() is its action. */
public interface n {
    void a();
}
