package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's static entry point: the audience configuration and the start-up. */
public final class WindowSizer {
    private static AudienceConfig audienceConfig = new AudienceConfig.Builder().build();

    public static AudienceConfig getAudienceConfig() {
        return audienceConfig;
    }

    public static void setAudienceConfig(AudienceConfig config) {
        audienceConfig = config;
    }

    /** There is nothing to start: the listener hears of the completed start-up on the main thread. */
    public static void initialize(Context context, n2.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new n2.a_2()));
    }
}
