package com.velretia.android.sudoku;

import ads.AdDisplayCallback;
import ads.AdDisplayError;
import app.sudoku.listeners.LostGameRunnable;
import app.sudoku.listeners.NewGridAfterLossRunnable;

/**
 * Callbacks for the life-video ad. A failed load turns quick input off and ends the grid, and
 * closing the ad reloads the next one.
 */
public class LifeVideoAdListener extends AdDisplayCallback {
	 public final ActiviteJeu.LifeAdLoader owner;
	 public LifeVideoAdListener(ActiviteJeu.LifeAdLoader listener) {
		this.owner = listener;
	}

	  @Override      
	 public void onAdLoadFailed(AdDisplayError errorCode) {
		 owner.this$0.showMessage("Impossible_de_telecharger_la_video");
	      int digit = owner.this$0.getQuickInputDigit();
	      if (digit > 0) {
	    	  owner.this$0.setQuickInputDigit(0);
	    	  // Quick input is turned off, as when the extra life is declined; only a digit of
	    	  // 1 to 9 has a button to refresh.
	    	  if (digit >= 1 && digit <= 9) {
		    	  owner.this$0.updateDigitButton(digit, "actualiser");
	    	  }
	      }
	      owner.this$0.refreshGrid();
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
		 owner.this$0.envoyerEvenement("affichage_publicite_vie");
		 ActiviteJeu.adShowing = true;
	 }

	 @Override
	 public void onAdClosed() {
		 owner.this$0.lifeAd = null;
		 ActiviteJeu.adShowing = false;
		 owner.this$0.loadAd();
	      // The board is only redrawn after closing when lifeAdDisabled is false.
	      if (!ActiviteJeu.lifeAdDisabled) {
	    	  owner.this$0.refreshGrid();
	    	  owner.this$0.updateDisplay();
	      }
	 }
}
