package m1;

/** Stand-in for the billing library's BillingResult: a is the response code. */
public class e_2 {
    public final int a;

    public e_2(int responseCode) {
        this.a = responseCode;
    }
}
