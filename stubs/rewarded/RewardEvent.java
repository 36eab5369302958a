package rewarded;

/** Stand-in for the ad SDK's reward item type (rewarded ads); see ads.RewardAdapter. */
public interface RewardEvent {
}
