/*
 * On a rewarded-ad reward, logs the recompense_publicite_indice event, grants a hint and sets the
 * static ActiviteJeu.rewardFlags[0] to 1.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

import ads.RewardListener;
import rewards.RewardEvent;

public class HintRewardListener implements RewardListener
{
    public final ActiviteJeu game;

    public HintRewardListener(ActiviteJeu game)
    {
        this.game = game;
    }

    @Override
    public void onRewardEarned(RewardEvent event)
    {
        game.envoyerEvenement("recompense_publicite_indice");
        game.grantHint();
        ActiviteJeu.rewardFlags[0] = 1;
    }
}
