package rewards;

/** Stand-in for the ad SDK's reward listener of rewarded (interstitial) ads. */
public interface RewardListener {
    void onReward(events.RewardEvent reward);
}
