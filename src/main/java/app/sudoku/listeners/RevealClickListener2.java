/*
 * Click handler that gives click feedback, hides one view and shows another. Only when the
 * animation setting is "toute" does it then play a staggered entrance of five images. The images
 * are first put into a hidden state at alpha or scale 0. Each is then animated over 400 ms with
 * one shared OvershootInterpolator, starting 200 ms after the click and 100 ms apart, so the fifth
 * starts at 600 ms and ends around 1000 ms. With any other setting the views only swap visibility.
 */
package app.sudoku.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;
import ad.container.PairedScaleHelper;
import app.animation.FadeOutAnimationHelper;

public final class RevealClickListener2 implements View.OnClickListener {

    public final ActiviteJeu game;
    public final View hiddenView;
    public final View shownView;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;

    public RevealClickListener2(ActiviteJeu game, View hiddenView, View shownView, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5) {
        this.game = game;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
    }

    @Override
    public final void onClick(View view) {

        game.playVibration("click");
        game.playSound("click");

        // The visibility swap happens before the animation check, so it applies whatever the
        // animation setting is.
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);

        String animation = ActiviteMenu.getAnimation();

        if (animation.equals("toute")) {

            // The interpolator returned here is reused for all five delayed animations below.
            OvershootInterpolator interpolator = FadeOutAnimationHelper.fadeOutBoth(image1, 0.0f, image2, 0.0f);

            image3.setAlpha(0.0f);
            image4.setAlpha(0.0f);
            FadeOutAnimationHelper.fadeOutPair(image5, 0.0f, image1, 0.0f, 0.0f);

            GameUtils.setScales(image2, 0.0f, 0.0f, image3, 0.0f);
            PairedScaleHelper.scalePair(image3, 0.0f, image4, 0.0f, 0.0f);

            image5.setScaleX(0.0f);
            image5.setScaleY(0.0f);

            // image1 alone goes through ViewScaleDurationHelper, with alpha 1.0 already chained on
            // its animator. The other four go through ImageAnimator with 1.0 for each value and a
            // 400 ms duration.
            ViewPropertyAnimator anim1 = ViewScaleDurationHelper.scaleAndSetDuration(image1.animate().alpha(1.0f), 1.0f, 1.0f, 400L);
            ViewPropertyAnimator anim2 = ImageAnimator.animateImage(image2, 1.0f, 1.0f, 1.0f).setDuration(400);
            ViewPropertyAnimator anim3 = ImageAnimator.animateImage(image3, 1.0f, 1.0f, 1.0f).setDuration(400);
            ViewPropertyAnimator anim4 = ImageAnimator.animateImage(image4, 1.0f, 1.0f, 1.0f).setDuration(400);
            ViewPropertyAnimator anim5 = ImageAnimator.animateImage(image5, 1.0f, 1.0f, 1.0f).setDuration(400);

            // Delays rise by 100 ms from 200 ms, and each animation lasts 400 ms, so they overlap.
            // For example image1 runs from 200 to 600 ms while image2 runs from 300 to 700 ms.
            SdkVersionProvider.startDelayedAnimation(anim1, 200, interpolator, null);
            SdkVersionProvider.startDelayedAnimation(anim2, 300, interpolator, null);
            SdkVersionProvider.startDelayedAnimation(anim3, 400, interpolator, null);
            SdkVersionProvider.startDelayedAnimation(anim4, 500, interpolator, null);
            SdkVersionProvider.startDelayedAnimation(anim5, 600, interpolator, null);
        }
    }
}
