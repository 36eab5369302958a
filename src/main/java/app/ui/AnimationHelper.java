/*
 * Static helpers that chain alpha and X/Y scale targets onto a given animator and join three
 * strings in order.
 */
package app.ui;

import android.view.ViewPropertyAnimator;

public final class AnimationHelper {
    public static ViewPropertyAnimator animateAlphaScale(ViewPropertyAnimator animator, float alpha, float scaleX, float scaleY) {
        return animator.alpha(alpha).scaleX(scaleX).scaleY(scaleY);
    }

    public static String concatStrings(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
}
