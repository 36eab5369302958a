package ads;

/** Stand-in for the ad SDK's error when a full-screen ad cannot be shown. */
public class AdDisplayError {
    public final int code;

    public AdDisplayError(int code) {
        this.code = code;
    }
}
