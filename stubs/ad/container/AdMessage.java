package ad.container;

/** Stand-in for the ad SDK's message to its web side: a type, a channel and a JSON body. */
public class AdMessage {
    public final String type;
    public final int channelId;
    public final JsonPayload data;

    public AdMessage(String type, int channelId, JsonPayload data) {
        this.type = type;
        this.channelId = channelId;
        this.data = data;
    }

    /** Hands the message to the bridge of the current ad state. */
    public void send() {
        AdManager.getState().getBridge().send(this);
    }
}
