package m1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for the billing library's SkuDetailsResponseListener. */
public interface h_2 {
    void a(e_2 result, List<SkuDetails> skuDetails);
}
