package ad.container;

import org.json.JSONException;

/** Stand-in for the ad SDK's JSON helpers: lenient reads and writes on a JsonPayload. */
public final class JsonUtil {
    public static int getInt(JsonPayload payload, String key) {
        return payload.optInt(key);
    }

    public static boolean putInt(JsonPayload payload, String key, int value) {
        try {
            payload.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean putString(JsonPayload payload, String key, String value) {
        try {
            payload.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Text that is not a JSON object gives an empty payload. */
    public static JsonPayload parse(String json) {
        try {
            return new JsonPayload(json);
        } catch (JSONException e) {
            return new JsonPayload();
        }
    }
}
