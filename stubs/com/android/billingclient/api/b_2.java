package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing library's BillingClient. The store is reachable but never takes money:
 * the connection succeeds (0) and isReady() turns true; a product query answers OK (0) with the
 * details of the queried products found in its product table, with their price; no purchase is
 * ever owned; a purchase flow starts (0) and then ends unpaid: the purchases listener hears
 * BILLING_UNAVAILABLE (3) with no purchase, on the main thread.
 * Only a test may put an owned purchase in the store, through setOwnedPurchaseForTest; then
 * queryPurchases returns it and it can be acknowledged.
 */
public class b_2 extends a_2 {
    // The store's products: id and price.
    private static final Map<String, String> PRODUITS = Map.of("pack_premium", "2,99 €");

    /**
     * Static, so every client of this stub shares the one owned purchase that a test puts in.
     */
    private static Purchase ownedPurchase;
    private final billing.PurchaseUpdateListener purchaseListener;
    private boolean ready;

    /**
     * The version string and the context are ignored and nothing is opened; b() stays false until
     * one of the f() calls sets ready.
     */
    public b_2(String version, Context context, billing.PurchaseUpdateListener listener) {
        purchaseListener = listener;
    }

    /** For tests only: the purchase the store holds (null: none). Main code never calls it. */
    public static void setOwnedPurchaseForTest(Purchase purchase) {
        ownedPurchase = purchase;
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public void a(billing.AcknowledgeParams params, billing.RowIterator listener) {
        billing.BillingResult result = new billing.BillingResult();
        result.responseCode = 8;
        if (ownedPurchase != null && ownedPurchase.b().equals(params.purchaseToken)) {
            ownedPurchase.acknowledge();
            result.responseCode = 0;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingResult(result));
    }

    @Override
    public m1.e_2 c(Activity activity, m1.d_2 params) {
        billing.BillingOutcome outcome = new billing.BillingOutcome();
        outcome.responseCode = 3;
        new Handler(Looper.getMainLooper()).post(() -> purchaseListener.onPurchasesUpdated(outcome, null));
        return new m1.e_2(0);
    }

    @Override
    public Purchase.a_2 d(String skuType) {
        Purchase.a_2 result = new Purchase.a_2();
        result.a = new ArrayList<>();
        if (ownedPurchase != null) {
            result.a.add(ownedPurchase);
        }
        return result;
    }

    @Override
    public void e(billing.BillingQueryParams params, m1.h_2 listener) {
        repondProduits(params.skusList, listener);
    }

    @Override
    public void e(app.billing.BillingQueryParams params, m1.h_2 listener) {
        repondProduits(params.productIds, listener);
    }

    private static void repondProduits(List<String> ids, m1.h_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String id : ids) {
            if (PRODUITS.containsKey(id)) {
                try {
                    details.add(new SkuDetails(new JSONObject().put("productId", id).put("price", PRODUITS.get(id)).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new m1.e_2(0), details));
    }

    @Override
    public void f(billing.BillingListener listener) {
        billing.BillingResult result = new billing.BillingResult();
        result.responseCode = connect();
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(result));
    }

    @Override
    public void f(app.billing.BillingListener listener) {
        app.billing.BillingResult result = new app.billing.BillingResult();
        result.responseCode = connect();
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingResult(result));
    }

    private int connect() {
        ready = true;
        return 0;
    }
}
