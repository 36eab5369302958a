/*
 * Handles display callbacks for the ad held in defiAd on the activity reached through
 * owner.this$0. Showing clears that ad and sets the shared adShowing flag, and closing resets the
 * flag. A failed load carries out the action that was waiting on the ad.
 */
package com.velretia.android.sudoku;

import ads.AdDisplayCallback;
import ads.AdDisplayError;

public class DefiAdListener extends AdDisplayCallback {
	public final ActiviteJeu.DefiAdLoader owner;
	public DefiAdListener(ActiviteJeu.DefiAdLoader  owner) {
		this.owner = owner;
	}

	@Override
	public void onAdShown() {
		owner.this$0.defiAd = null;
		ActiviteJeu.adShowing = true;
	}
	@Override
	public void onAdClosed() {
		ActiviteJeu.adShowing = false;
	}

	@Override
	public void onAdLoadFailed(AdDisplayError adError) {
      // Each known action is reset to aucune_action before it runs so it is not carried out again;
      // any other pending action leaves the game unchanged.
      String action = owner.this$0.getPendingAction();
      if (action.equals("nouvelle_grille")) {
    	  owner.this$0.setPendingAction("aucune_action");
          // Difficulty and timer come from the menu; the other settings are taken from the current
          // game state.
          owner.this$0.startNewGame(ActiviteMenu.getDifficultyLevel(), ActiviteMenu.isChronometer(), owner.this$0.gameState.isNewGame, owner.this$0.gameState.isChallenge, owner.this$0.gameState.gridKey);
      } else if (action.equals("rejouer_grille")) {
    	  owner.this$0.setPendingAction("aucune_action");
    	  owner.this$0.replayGrid();
      } else {
	      boolean isNewGame;
	      boolean isChallenge;
	      String gridKey;
	      if (action.equals("quitter_defi")) {
	    	  owner.this$0.setPendingAction("aucune_action");
	          // These values are read before loadGrid(1) and refreshDisplay(), so startNewGame receives
	          // the state from before the reset.
	          isNewGame = owner.this$0.gameState.isNewGame;
	          isChallenge = owner.this$0.gameState.isChallenge;
	          gridKey = owner.this$0.gameState.gridKey;
	          owner.this$0.loadGrid(1);
	          owner.this$0.refreshDisplay();
	          owner.this$0.startNewGame(ActiviteMenu.getDifficultyLevel(), ActiviteMenu.isChronometer(), isNewGame, isChallenge, gridKey);
	      }
      }

	}

}
