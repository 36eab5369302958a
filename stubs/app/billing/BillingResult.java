package app.billing;

/** Stand-in for the billing library's BillingResult, as the game screen names it. */
public class BillingResult {
    public int responseCode;
}
