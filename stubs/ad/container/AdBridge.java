package ad.container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK's native/web message bridge (unnamed in the sources). Outgoing messages
 * wait in {@code outbox}, as there is no web side; an incoming payload goes to the listener
 * registered for its "m_type".
 */
public class AdBridge {
    public final List<AdMessage> outbox = new ArrayList<>();
    public final Map<String, AdEventListener> listeners = new HashMap<>();

    public void send(AdMessage message) {
        outbox.add(message);
    }

    public void handleMessage(JsonPayload payload) {
        AdEventListener listener = listeners.get(payload.getString("m_type"));
        if (listener != null) {
            listener.handle(new AdMessage(payload.getString("m_type"), JsonUtil.getInt(payload, "m_origin"), payload));
        }
    }
}
