package y4;

/** Stand-in for a library source type passed to a DefaultCallbacks constructor. */
public class o_2 {
}
