package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for the billing library's Purchase, read from its JSON (productId, purchaseState, purchaseToken, acknowledged). */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** getPurchaseState: 2 pending (store state 4), else 1 purchased. */
    public int a() {
        return c.optInt("purchaseState") == 4 ? 2 : 1;
    }

    /** getPurchaseToken. */
    public String b() {
        return c.optString("purchaseToken", null);
    }

    /** The product id. */
    public String c() {
        return c.optString("productId", null);
    }

    void acknowledge() {
        try {
            c.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in for Purchase.PurchasesResult: the owned purchases. */
    public static class a_2 {
        public List<Purchase> a;
    }
}
