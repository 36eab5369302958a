package billing;

/** Stand-in for the billing library's BillingResult. */
public class BillingResult {
    public int responseCode;
}
