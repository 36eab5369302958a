package rewards;

/** Stand-in for the ad SDK's reward item type; see ads.RewardAdapter. */
public interface RewardEvent {
}
