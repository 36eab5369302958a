package m1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for the billing library's BillingFlowParams: the products to buy. */
public class d_2 {
    public final ArrayList<SkuDetails> skuDetails;

    d_2(ArrayList<SkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** Stand-in for BillingFlowParams.Builder. */
    public static class a_2 {
        public ArrayList<SkuDetails> a;

        public d_2 a() {
            return new d_2(a);
        }
    }
}
