package com.velretia.android.sudoku;

import ads.AdDisplayCallback;
import ads.AdDisplayError;
import app.sudoku.listeners.LostGameRunnable;
import app.sudoku.listeners.NewGridAfterLossRunnable;

/**
 * Callbacks for the life-video ad. A failed load removes every life left, and closing the ad
 * reloads the next one.
 */
public class LifeVideoAdListener extends AdDisplayCallback {
	 public final ActiviteJeu$LifeAdLoader owner;
	 public LifeVideoAdListener(ActiviteJeu$LifeAdLoader listener) {
		this.owner = listener;
	}

	  @Override      
	 public void onAdLoadFailed(AdDisplayError errorCode) {
		 owner.this$0.trackEvent("Impossible_de_telecharger_la_video");
	      int lives = (int)owner.this$0.getLives();
	      if (lives > 0) {
	    	  owner.this$0.setLives(0);
	    	  // Only a count of 1 to 9 is passed to fillCell. Any positive count still resets
	    	  // lives to zero.
	    	  if (lives >= 1 && lives <= 9) {
		    	  owner.this$0.fillCell(lives, "actualiser");
	    	  }
	      }
	      owner.this$0.refreshBoard();
	      owner.this$0.updateDisplay();
	      // Both branches wait 500 ms. Challenge games end as a loss, and other games move on to a
	      // new grid.
	      if (!owner.this$0.gameState.isChallenge) {	      
	    	  owner.this$0.handler.postDelayed(new NewGridAfterLossRunnable(owner.this$0), 500);
	    } else {
	    	owner.this$0.handler.postDelayed(new LostGameRunnable(owner.this$0), 500);
	    }
	 }

	 @Override
	 public void onAdShown() {
		 owner.this$0.trackView("affichage_publicite_vie");
		 ActiviteJeu.adShowing = true;
	 }

	 @Override
	 public void onAdClosed() {
		 owner.this$0.lifeAd = null;
		 ActiviteJeu.adShowing = false;
		 owner.this$0.loadAd();
	      // The board is only redrawn after closing when lifeAdDisabled is false.
	      if (!ActiviteJeu.lifeAdDisabled) {
	    	  owner.this$0.refreshBoard();
	    	  owner.this$0.updateDisplay();
	      }
	 }
}
