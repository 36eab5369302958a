package rewarded;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import ads.AdDisplayCallback;
import ads.AdDisplayError;
import ads.AdQuery;
import ads.LoadError;
import ads.RewardAdapter;

/**
 * Stand-in for the ad SDK's full-screen ad (rewarded, rewarded interstitial and interstitial alike);
 * no ad service is reached.
 *
 * load() answers on the main thread: onLoaded(ad) when the device is online, else
 * onLoadFailed(new LoadError(0)), 0 being "no connection". The loaded ad is a
 * dialogs.GameDialogHandler, so it serves under both names.
 *
 * show(activity, listener), b(activity, listener) and c(activity, listener) show it: on the main
 * thread, "shown" (k_2.c(), AdDisplayCallback.onAdShown()), then the reward to the listener (a
 * RewardAdapter; ads.RewardListener hears both onReward and onRewardEarned), then "closed"
 * (k_2.a(), onAdClosed()). An interstitial is shown with show(activity, null): no reward. An ad
 * shows once; a second show fails (k_2.b(), onAdLoadFailed()) with no reward.
 */
public class GameDialogHandler {
    private j2.k_2 callback;
    private AdDisplayCallback displayCallback;
    private boolean used;

    public static void load(Context context, String adUnitId, AdQuery query, LoadCallback loadCallback) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loadCallback.onLoaded(new dialogs.GameDialogHandler());
            } else {
                loadCallback.onLoadFailed(new LoadError(0));
            }
        });
    }

    public void setCallback(j2.k_2 callback) {
        this.callback = callback;
    }

    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        this.displayCallback = displayCallback;
    }

    public void show(Activity activity, ads.RewardListener listener) {
        present(listener);
    }

    /** Shows the ad; the game's hint ad. */
    public void b(Activity activity, rewards.RewardListener listener) {
        present(listener);
    }

    /** Shows the ad; the game's life ad. */
    public void c(Activity activity, rewards.RewardListener listener) {
        present(listener);
    }

    /**
     * Nothing is drawn and the activity is never used, unlike the SDK, which shows its ad from
     * that activity.
     */
    private void present(Object listener) {
        boolean failed = used;
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) {
                if (callback != null) callback.b(new j2.a_2(1));
                if (displayCallback != null) displayCallback.onAdLoadFailed(new AdDisplayError(1));
                return;
            }
            if (callback != null) callback.c();
            if (displayCallback != null) displayCallback.onAdShown();
            RewardAdapter reward = new RewardAdapter();
            if (listener instanceof ads.RewardListener) {
                ((ads.RewardListener) listener).onReward(reward);
                ((ads.RewardListener) listener).onRewardEarned(reward);
            } else if (listener instanceof rewards.RewardListener) {
                ((rewards.RewardListener) listener).onReward(reward);
            }
            if (callback != null) callback.a();
            if (displayCallback != null) displayCallback.onAdClosed();
        });
    }
}
