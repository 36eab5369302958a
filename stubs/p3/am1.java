package p3;

/** Stand-in for a library factory, chosen by an int kind. */
public class am1 {
    public final int kind;

    public am1(int kind) {
        this.kind = kind;
    }
}
