package billing;

/** Stand-in for the billing library's AcknowledgePurchaseResponseListener. */
public interface RowIterator {
    void onBillingResult(BillingResult result);
}
