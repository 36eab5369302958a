package com.velretia.android.sudoku;

import ads.AdDisplayCallback;
import ads.AdDisplayError;

public class HintAdListener extends AdDisplayCallback {
	  public final ActiviteJeu.HintAdLoader owner;
	  public HintAdListener(ActiviteJeu.HintAdLoader listener) {
		  this.owner = listener;
	  }
	  @Override
	  public void onAdShown() {
		    owner.this$0.envoyerEvenement("affichage_publicite_indice");
		    ActiviteJeu.adShowing = true;
	  }

	    @Override
	    public void onAdClosed() {
	        // The used ad is cleared and a new one is requested, so the next hint has an ad to
	        // show; the game then resumes.
	        owner.this$0.hintAd = null;
	        ActiviteJeu.adShowing = false;
	        owner.this$0.loadAd();
	        owner.this$0.resumeGame();
	    }

@Override
public void onAdLoadFailed(AdDisplayError errorCode) {
    // adShowing is left untouched here because the ad never showed.
    owner.this$0.stopTimer();
    owner.this$0.loadAd();
    owner.this$0.showMessage("Impossible_de_telecharger_la_video_retentez_plus_tard");
    owner.this$0.resumeGame();
	
}

}
