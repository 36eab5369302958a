package ad.container;

/** Stand-in for the ad SDK's listener of bridge messages. */
public interface AdEventListener {
    void handle(AdMessage message);
}
