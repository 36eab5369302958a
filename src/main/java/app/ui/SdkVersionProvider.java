/*
 * Implements VersionInfo.ValueProvider through one shared instance, reporting the application's
 * target SDK level as a string. It also holds two static helpers: one joins three ints and two
 * strings in order, and one configures and starts a view animation.
 */
package app.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import versioninfo.VersionInfo;

public final class SdkVersionProvider implements VersionInfo.ValueProvider {
    public static final SdkVersionProvider instance = new SdkVersionProvider();

    @Override // versioninfo.VersionInfo.ValueProvider
    public String getValue(Object context) {
        // context must be a Context. It returns an empty string when no ApplicationInfo is available.
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    public static String concatValues(int intVal, String str1, int intVal2, String str2, int intVal3) {
        // Values alternate, so (3, ".", 1, ".", 4) yields "3.1.4".
        return new StringBuilder().append(intVal).append(str1).append(intVal2).append(str2).append(intVal3).toString();
    }

    public static void startDelayedAnimation(ViewPropertyAnimator animator, long delay, OvershootInterpolator interpolator, Animator.AnimatorListener listener) {
        // Once the delay has passed, the animation runs on a hardware layer with the given
        // interpolator and listener.
        animator.setStartDelay(delay).setInterpolator(interpolator).setListener(listener).withLayer().start();
    }
}
