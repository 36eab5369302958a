package billing;

import java.util.List;

/** Stand-in for the billing library's SkuDetailsParams. */
public class BillingQueryParams {
    public String skuType;
    public List<String> skusList;
}
