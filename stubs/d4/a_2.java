package d4;

/** Stand-in for a library result record: a the latest value, b the status, c the count. */
public class a_2 {
    public int a;
    public int b;
    public Integer c;
}
