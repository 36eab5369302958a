package billing;

/** Stand-in for the billing library's BillingResult as passed to onPurchasesUpdated. */
public class BillingOutcome {
    public int responseCode;
}
