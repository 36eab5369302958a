package ad.container;

/** Stand-in for the ad SDK's container options of a session. */
public class AdSessionOptions {
    public int containerId;
    public String adSessionId;
    public int channelId;
    public boolean skipsActivation;
}
