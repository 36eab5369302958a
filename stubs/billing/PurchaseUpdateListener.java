package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing library's PurchasesUpdatedListener. */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingOutcome result, List<Purchase> purchases);
}
