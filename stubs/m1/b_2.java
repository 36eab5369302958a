package m1;

/** Stand-in for the billing library's consume/price-change listener: b() receives the result. */
public interface b_2 {
    void b(e_2 result);
}
