package ad.container;

/** Stand-in for the ad SDK's controller state: the session registry, the active session, the bridge. */
public class AdSessionState {
    public AdSession activeSession;
    private final SessionRegistry registry = new SessionRegistry();
    private final AdBridge bridge = new AdBridge();

    public SessionRegistry getRegistry() {
        return registry;
    }

    public AdBridge getBridge() {
        return bridge;
    }
}
