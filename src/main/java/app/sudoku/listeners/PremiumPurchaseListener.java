/*
 * Billing callback that acts only on a result with response code 0. It either applies an existing
 * premium purchase through the game activity or queries the store for the "pack_premium" in-app
 * product. Any other response code does nothing, and a service disconnect is ignored.
 */
package app.sudoku.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.velretia.android.sudoku.ActiviteJeu;

import app.billing.BillingListener;
import app.billing.BillingQueryParams;
import app.billing.BillingResult;

import java.util.ArrayList;

public class PremiumPurchaseListener implements BillingListener {

    public final ActiviteJeu activity;

    public PremiumPurchaseListener(ActiviteJeu activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {

        if (billingResult.responseCode == 0) {

            // The purchase is applied only when its c() value is "pack_premium" and a() returns 1.
            // A null result or any other values fall through to the store query.
            Purchase existingPack = activity.findPremiumPurchase();

            // An already purchased premium pack is applied directly
            if (existingPack != null
                    && existingPack.c().equals("pack_premium")
                    && existingPack.a() == 1) {

                activity.handlePurchase(existingPack);

            } else {

                // Otherwise the premium product is queried from the store
                ArrayList<String> productIds = new ArrayList<>();
                productIds.add("pack_premium");
                // A new list holding the same single id is what goes into the query parameters.
                ArrayList<String> productIdsCopy = new ArrayList<>(productIds);
                a_2 billingClient = activity.billingClient;
                BillingQueryParams params = new BillingQueryParams();
                // The product type "inapp" with the single id "pack_premium" limits the query to
                // that one product.
                params.productType = "inapp";
                params.productIds = productIdsCopy;
                // The query result goes to PackPremiumSkuListener with kind 1.
                billingClient.e(params, new PackPremiumSkuListener(activity, 1));
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
