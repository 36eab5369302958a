package ads;

/** Stand-in for the ad SDK's reward item: one reward, handed to every kind of reward listener. */
public class RewardAdapter implements events.RewardEvent, rewarded.RewardEvent, rewards.RewardEvent {
    public int amount = 1;
    public boolean dismissed;

    /** Marks the reward as handled. */
    public void dismiss() {
        dismissed = true;
    }

    /** Clears the amount, so the reward cannot be granted twice. */
    public void reset() {
        amount = 0;
    }
}
