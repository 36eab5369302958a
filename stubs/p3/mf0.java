package p3;

/** Stand-in for a library factory, chosen by an int kind. */
public class mf0 {
    public final int kind;

    public mf0(int kind) {
        this.kind = kind;
    }
}
