/*
 * On reward, casts the event to RewardAdapter, throwing ClassCastException for any other type. It
 * dismisses and resets the adapter, sends the life-reward event, refreshes rewards and sets the
 * static lifeRewarded to true.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

import ads.RewardAdapter;
import events.RewardEvent;
import rewards.RewardListener;

public class LifeRewardCallback implements RewardListener {
    public final ActiviteJeu game;

    public LifeRewardCallback(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void onReward(RewardEvent rewardEvent) {
        RewardAdapter rewardAdapter = (RewardAdapter) rewardEvent;
        rewardAdapter.dismiss();
        rewardAdapter.reset();
        game.envoyerEvenement("recompense_publicite_vie");
        game.refreshRewards();
        ActiviteJeu.lifeRewarded = true;
    }
}
