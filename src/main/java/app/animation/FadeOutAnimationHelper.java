/*
 * Puts image views into a hidden or shrunken starting state before they are animated in:
 * fadeOutPair sets one view's alpha and the other's two scales, and fadeOutBoth sets two alphas.
 */
package app.animation;

import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

public final class FadeOutAnimationHelper {
    /**
     * Hides the first view by its alpha and shrinks the second one, before they appear animated.
     */
    public static void fadeOutPair(ImageView faded, float alpha, ImageView scaled, float scaleX, float scaleY) {
        faded.setAlpha(alpha);
        scaled.setScaleX(scaleX);
        scaled.setScaleY(scaleY);
    }

    /**
     * Hides two views by their alpha and returns the interpolator of their appearance.
     */
    public static OvershootInterpolator fadeOutBoth(ImageView first, float alpha1, ImageView second, float alpha2) {
        // Each call builds its own interpolator, so no two callers share one instance.
        OvershootInterpolator interpolator = new OvershootInterpolator();
        first.setAlpha(alpha1);
        second.setAlpha(alpha2);
        return interpolator;
    }
}
