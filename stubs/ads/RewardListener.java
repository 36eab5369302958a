package ads;

/**
 * Stand-in for the ad SDK's reward listener, seen under two method names; an implementer
 * overrides one, and the ad calls both.
 */
public interface RewardListener {
    default void onReward(rewarded.RewardEvent reward) {
    }

    default void onRewardEarned(rewards.RewardEvent reward) {
    }
}
