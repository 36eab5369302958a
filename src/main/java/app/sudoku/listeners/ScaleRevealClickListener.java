/*
 * Checks game for null first, then switches the panels before playing the click vibration and
 * sound. When the animation setting is "toute", both images are reset to transparent and zero
 * scale. They then pop back with a shared OvershootInterpolator over a duration of 400, the second
 * offset 300 against the first's 200.
 */
package app.sudoku.listeners;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import java.util.Objects;

public final class ScaleRevealClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final View panel;
    public final View content;
    public final ImageView animatedFirst;
    public final ImageView animatedSecond;

    public ScaleRevealClickListener(ActiviteJeu game, View panel, View content, ImageView animatedFirst, ImageView animatedSecond) {
        this.game = game;
        this.panel = panel;
        this.content = content;
        this.animatedFirst = animatedFirst;
        this.animatedSecond = animatedSecond;
    }

    @Override
    public final void onClick(View v) {
        // A null game throws here, before either panel changes visibility.
        Objects.requireNonNull(game);
        panel.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        game.playVibration("click");
        game.playSound("click");
        if (ActiviteMenu.getAnimation().equals("toute")) {
            // Reset on each click, so the pop replays from nothing every time; other settings
            // leave the images as they were.
            animatedFirst.setAlpha(0.0f);
            animatedSecond.setAlpha(0.0f);
            animatedFirst.setScaleX(0.0f);
            animatedFirst.setScaleY(0.0f);
            animatedSecond.setScaleX(0.0f);
            animatedSecond.setScaleY(0.0f);
            OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(animatedFirst, 1.0f, 1.0f, 1.0f).setDuration(400L), 200, overshootInterpolator, null);
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(animatedSecond, 1.0f, 1.0f, 1.0f).setDuration(400L), 300, overshootInterpolator, null);
        }
    }
}
