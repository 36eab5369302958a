/*
 * Reacts to the end of billing setup for ActiviteDefi. With a response code of 0 it checks the
 * purchase found by achatTrouve: a "pack_premium" purchase whose a() is 1 goes straight to
 * handlePurchase. Otherwise it asks the billing client for details of the "pack_premium" in-app
 * product and sends the answer to a PackPremiumSkuListener. Any other response code does nothing.
 */
package app.sudoku.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.velretia.android.sudoku.ActiviteDefi;

import java.util.ArrayList;

import billing.BillingListener;
import billing.BillingQueryParams;
import billing.BillingResult;

public class BillingPurchaseListener implements BillingListener {
    public final ActiviteDefi defi;

    public BillingPurchaseListener(ActiviteDefi defi) {
        this.defi = defi;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            Purchase purchase = defi.achatTrouve();

            if (purchase != null && purchase.c().equals("pack_premium")
                    && purchase.a() == 1) {
                defi.handlePurchase(purchase);
            } else {
                // no owned premium purchase: query the product details instead
                ArrayList<String> skus = new ArrayList<>();
                skus.add("pack_premium");
                // The single-item list is copied into a new list before it is placed in the
                // params.
                ArrayList<String> skuList = new ArrayList<>(skus);
                a_2 billingClient = defi.billingClient;
                BillingQueryParams params = new BillingQueryParams();
                params.skuType = "inapp";
                params.skusList = skuList;
                billingClient.e(params, new PackPremiumSkuListener(defi, 0));
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
