package billing;

/** Stand-in for the billing library's BillingClientStateListener. */
public interface BillingListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
