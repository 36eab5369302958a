package ad.container;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad SDK's registry of ad sessions, by session id. */
public class SessionRegistry {
    public final Map<String, AdSession> sessions = new HashMap<>();
}
