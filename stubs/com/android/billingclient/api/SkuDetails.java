package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's SkuDetails, read from its JSON (productId, price). */
public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    /** getPrice. */
    public String a() {
        return json.optString("price");
    }

    /** getSku. */
    public String b() {
        return json.optString("productId", null);
    }
}
