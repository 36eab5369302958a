/*
 * When the reward arrives, sends the hint-reward event and refreshes rewards. It then writes
 * hintIndex into the static sharedFlags[0], where any ActiviteJeu code reading that slot sees it.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

import events.RewardEvent;
import rewards.RewardListener;

public class HintRewardCallback implements RewardListener {
    public final ActiviteJeu game;
    public final int hintIndex;

    public HintRewardCallback(ActiviteJeu game, int hintIndex) {
        this.game = game;
        this.hintIndex = hintIndex;
    }

    @Override
    public void onReward(RewardEvent reward) {
        game.envoyerEvenement("recompense_publicite_inter_indice");
        game.refreshRewards();
        ActiviteJeu.sharedFlags[0] = hintIndex;
    }
}
