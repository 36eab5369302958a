package billing;

/** Stand-in for the billing library's AcknowledgePurchaseParams. */
public class AcknowledgeParams {
    public String purchaseToken;
}
