package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's BillingClient. No store is reached, so it answers unpaid:
 * the connection ends with BILLING_UNAVAILABLE (3) and isReady() stays false, a purchase flow
 * returns 3 ("retry later"), no purchase is owned and no product is found (ITEM_UNAVAILABLE, 4).
 * Only a test may put an owned purchase in the store, through setOwnedPurchaseForTest; then the
 * connection succeeds (0) and queryPurchases returns it.
 */
public class b_2 extends a_2 {
    private static Purchase ownedPurchase;
    private boolean ready;

    public b_2(String version, Context context, billing.PurchaseUpdateListener listener) {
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
        return new m1.e_2(3);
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
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new m1.e_2(4), null));
    }

    @Override
    public void e(app.billing.BillingQueryParams params, m1.h_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new m1.e_2(4), null));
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
        ready = ownedPurchase != null;
        return ready ? 0 : 3;
    }
}
