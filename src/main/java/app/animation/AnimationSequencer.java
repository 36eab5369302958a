/*
 * Starts one animator of a staggered series through SdkVersionProvider and returns the next start
 * delay. The result is base plus step and does not use delay, so base 200 and step 50 give 250
 * whatever delay was.
 */
package app.animation;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import app.ui.SdkVersionProvider;

public final class AnimationSequencer {
    /**
     * Starts the animation after its delay and returns the start delay of the next one.
     */
    public static int startAndGetNextDelay(ViewPropertyAnimator animator, int delay, OvershootInterpolator interpolator,
                                           Animator.AnimatorListener listener, int base, int step) {
        SdkVersionProvider.startDelayedAnimation(animator, delay, interpolator, listener);
        return base + step;
    }
}
