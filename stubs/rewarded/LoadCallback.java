package rewarded;

import ads.LoadError;

/** Stand-in for the ad SDK's load callback; onLoaded receives the loaded GameDialogHandler. */
public abstract class LoadCallback {
    public void onLoadFailed(LoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
