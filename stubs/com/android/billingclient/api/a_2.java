package com.android.billingclient.api;

import android.app.Activity;

/** Stand-in for the billing library's BillingClient (abstract type); see b_2. */
public abstract class a_2 {
    /** isReady. */
    public abstract boolean b();

    /** acknowledgePurchase. */
    public abstract void a(billing.AcknowledgeParams params, billing.RowIterator listener);

    /** launchBillingFlow. */
    public abstract m1.e_2 c(Activity activity, m1.d_2 params);

    /** queryPurchases. */
    public abstract Purchase.a_2 d(String skuType);

    /** querySkuDetailsAsync. */
    public abstract void e(billing.BillingQueryParams params, m1.h_2 listener);

    /** querySkuDetailsAsync, as the game screen builds its query. */
    public abstract void e(app.billing.BillingQueryParams params, m1.h_2 listener);

    /** startConnection. */
    public abstract void f(billing.BillingListener listener);

    /** startConnection, with the game screen's listener. */
    public abstract void f(app.billing.BillingListener listener);
}
