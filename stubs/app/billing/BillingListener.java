package app.billing;

/** Stand-in for the billing library's BillingClientStateListener, as the game screen names it. */
public interface BillingListener {
    void onBillingResult(BillingResult result);

    void onBillingServiceDisconnected();
}
