package app.billing;

import java.util.List;

/** Stand-in for the billing library's product query parameters, as the game screen names them. */
public class BillingQueryParams {
    public String productType;
    public List<String> productIds;
}
