package ads;

/** Stand-in for the ad SDK's full-screen content callback; each method does nothing unless overridden. */
public class AdDisplayCallback {
    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    /** The ad could not be shown. */
    public void onAdLoadFailed(AdDisplayError error) {
    }
}
