package app.animation;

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
}
