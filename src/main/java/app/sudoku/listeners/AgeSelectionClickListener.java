/*
 * Validates an age choice. When the first entry of the answer array is non-empty, it plays click
 * feedback, swaps the selection view for the result view and, if the animation setting is "toute",
 * hides the six icons and brings them back one after another. Otherwise it plays the error sound,
 * outlines the error view in red and shows a message.
 */
package app.sudoku.listeners;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.animation.FadeOutAnimationHelper;
import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;
import ad.container.PairedScaleHelper;

/** When pressing the "validate" button in the dialog, transform the icons to provide visual feedback. */
public final class AgeSelectionClickListener implements View.OnClickListener {
	public final ActiviteJeu activity;
	/**
	 * One-element holder read at click time, so a value written into it after construction is what
	 * onClick checks.
	 */
	public final String[] ageAnswers;
	public final View selectionView;
	public final View resultView;
	public final ImageView icon1;
	public final ImageView icon2;
	public final ImageView icon3;
	public final ImageView icon4;
	public final ImageView icon5;
	public final ImageView icon6;
	public final View errorView;

	public AgeSelectionClickListener(ActiviteJeu activity, String[] ageAnswers,
			View selectionView, View resultView, ImageView icon1, ImageView icon2,
			ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, View errorView) {
		this.activity = activity;
		this.ageAnswers = ageAnswers;
		this.selectionView = selectionView;
		this.resultView = resultView;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.icon4 = icon4;
		this.icon5 = icon5;
		this.icon6 = icon6;
		this.errorView = errorView;
	}

	@Override
	public final void onClick(View v) {
		// An empty first entry means no age was picked and leads to the error branch.
		if (!ageAnswers[0].equals("")) {
			activity.playSound("click");
			activity.playVibration("click");
			// GONE rather than INVISIBLE, so the selection view takes no layout space while the
			// result shows.
			selectionView.setVisibility(View.GONE);
			resultView.setVisibility(View.VISIBLE);
			// Any setting other than "toute" leaves the views swapped with no icon animation.
			String animation = ActiviteMenu.getAnimation();
			if (animation.equals("toute")) {
				// The interpolator returned here is reused for all six delayed animations below.
				OvershootInterpolator overshootInterpolator = FadeOutAnimationHelper.fadeOutBoth(icon1, 0.0f, icon2, 0.0f);
				icon3.setAlpha(0.0f);
				icon4.setAlpha(0.0f);
				icon5.setAlpha(0.0f);
				FadeOutAnimationHelper.fadeOutPair(icon6, 0.0f, icon1, 0.0f, 0.0f);
				GameUtils.setScales(icon2, 0.0f, 0.0f, icon3, 0.0f);
				PairedScaleHelper.scalePair(icon3, 0.0f, icon4, 0.0f, 0.0f);
				GameUtils.setScales(icon5, 0.0f, 0.0f, icon6, 0.0f);
				// Delays step by 100 ms from 200 to 700 and each run lasts 400 ms, so icon1 starts
				// at 200 ms and icon6 finishes at 1100 ms.
				SdkVersionProvider.startDelayedAnimation(PairedScaleHelper.scaleAndAppear(icon6, 0.0f, icon1, 1.0f, 1.0f).scaleY(1.0f).setDuration(400L), 200, overshootInterpolator, null);
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(icon2, 1.0f, 1.0f, 1.0f).setDuration(400L), 300, overshootInterpolator, null);
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(icon3, 1.0f, 1.0f, 1.0f).setDuration(400L), 400, overshootInterpolator, null);
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(icon4, 1.0f, 1.0f, 1.0f).setDuration(400L), 500, overshootInterpolator, null);
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(icon5, 1.0f, 1.0f, 1.0f).setDuration(400L), 600, overshootInterpolator, null);
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(icon6, 1.0f, 1.0f, 1.0f).setDuration(400L), 700, overshootInterpolator, null);
			}
		} else {
			activity.playSound("erreur");
			activity.playVibration("click");
			errorView.setBackgroundResource(R.drawable.contour_arrondi_rouge);
			activity.showMessage("Choisissez_votre_age");
		}
	}
}
