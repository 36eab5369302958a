/*
 * Clicking gives click feedback, swaps the two panels and, only when the animation setting is
 * "toute", brings animatedView and animatedImage in from transparent. animatedView starts at 0.6
 * scale and is driven through AnimationHelper on its own animate() animator, so it grows from 60
 * percent. The image starts at zero scale. The image's offset of 300, against the view's 200,
 * brings it in after the view.
 */
package app.sudoku.listeners;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.ui.AnimationHelper;
import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class RevealClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final View hidePanel;
    public final View showPanel;
    public final View animatedView;
    public final ImageView animatedImage;

    public RevealClickListener(ActiviteJeu game, View hidePanel, View showPanel, View animatedView, ImageView animatedImage) {
        this.game = game;
        this.hidePanel = hidePanel;
        this.showPanel = showPanel;
        this.animatedView = animatedView;
        this.animatedImage = animatedImage;
    }

    @Override
    public final void onClick(View view) {
        game.playVibration("click");
        game.playSound("click");
        hidePanel.setVisibility(View.GONE);
        showPanel.setVisibility(View.VISIBLE);
        if (ActiviteMenu.getAnimation().equals("toute")) {
            animatedView.setAlpha(0.0f);
            animatedImage.setAlpha(0.0f);
            // Starting at 0.6f rather than 0 means the view is already partly sized when it fades
            // in. With the overshoot it then runs from 0.6 slightly past 1.0 and back.
            animatedView.setScaleX(0.6f);
            animatedView.setScaleY(0.6f);
            animatedImage.setScaleX(0.0f);
            animatedImage.setScaleY(0.0f);
            OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
            // Both animations last 400 and share the OvershootInterpolator, so each briefly passes
            // its 1.0f target before settling.
            SdkVersionProvider.startDelayedAnimation(AnimationHelper.animateAlphaScale(animatedView.animate(), 1.0f, 1.0f, 1.0f).setDuration(400L), 200, overshootInterpolator, null);
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(animatedImage, 1.0f, 1.0f, 1.0f).setDuration(400L), 300, overshootInterpolator, null);
        }
    }
}
