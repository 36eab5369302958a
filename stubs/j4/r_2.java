package j4;

/** Stand-in for a library consumer interface. */
public interface r_2 {
    void h_4(Object value);
}
