package internal;

/** Stand-in for the library's holder of an int. */
public class Holder {
    public final int value;

    public Holder(int value) {
        this.value = value;
    }
}
