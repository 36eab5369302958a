/*
 * Clicking gives click feedback, hides one panel and shows the other. Only when the animation
 * setting is "toute" does it pop two images in from transparent and zero scale. The second image
 * gets a later start offset than the first, so they appear one after the other. With any other
 * setting, the images keep whatever alpha and scale they already had.
 */
package app.sudoku.listeners;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class FadeRevealClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final View hidePanel;
    public final View showPanel;
    public final ImageView animatedFirst;
    public final ImageView animatedSecond;

    public FadeRevealClickListener(ActiviteJeu game, View hidePanel, View showPanel, ImageView animatedFirst, ImageView animatedSecond) {
        this.game = game;
        this.hidePanel = hidePanel;
        this.showPanel = showPanel;
        this.animatedFirst = animatedFirst;
        this.animatedSecond = animatedSecond;
    }

    @Override
    public final void onClick(View v) {
        game.playVibration("click");
        game.playSound("click");
        hidePanel.setVisibility(View.GONE);
        showPanel.setVisibility(View.VISIBLE);
        if (ActiviteMenu.getAnimation().equals("toute")) {
            // Start values are reset on every click, so repeated clicks replay the pop from
            // nothing.
            animatedFirst.setAlpha(0.0f);
            animatedSecond.setAlpha(0.0f);
            animatedFirst.setScaleX(0.0f);
            animatedFirst.setScaleY(0.0f);
            animatedSecond.setScaleX(0.0f);
            animatedSecond.setScaleY(0.0f);
            // One OvershootInterpolator is shared by both animations. Each runs for a duration of
            // 400 toward its 1.0f targets, briefly overshooting before settling.
            OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
            // The 200 and 300 passed to startDelayedAnimation stagger the two images by 100.
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(animatedFirst, 1.0f, 1.0f, 1.0f).setDuration(400L), 200, overshootInterpolator, null);
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(animatedSecond, 1.0f, 1.0f, 1.0f).setDuration(400L), 300, overshootInterpolator, null);
        }
    }
}
