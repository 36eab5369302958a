package p3;

/** Stand-in for a library marker interface. */
public interface u82 {
}
