package ad.container;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad SDK's JSON message object: a JSONObject whose getString does not throw. */
public class JsonPayload extends JSONObject {
    public JsonPayload() {
    }

    public JsonPayload(String json) throws JSONException {
        super(json);
    }

    /** Returns "" for a missing key, as the SDK's lenient reader does. */
    @Override
    public String getString(String key) {
        return optString(key);
    }
}
