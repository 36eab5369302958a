package ad.container;

/** Stand-in for the ad SDK's ad session; messageKey prefixes the web messages meant for it. */
public class AdSession {
    public String messageKey;
}
