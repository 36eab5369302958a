package app.sudoku.listeners;

import android.animation.Animator;
import android.app.Dialog;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Small shared helper functions.
 */
public final class UiUtils {

    /**
     * Applies the interpolator and listener to the animator, runs it with a hardware layer
     * and starts it.
     */
    public static void animateWithOvershoot(ViewPropertyAnimator animator, OvershootInterpolator interpolator,
                                      Animator.AnimatorListener listener) {
        // withLayer keeps a hardware layer only while the animation runs.
        animator.setInterpolator(interpolator).setListener(listener).withLayer().start();
    }

    /**
     * Plays a sound, vibrates and cancels the dialog.
     */
    public static void selectMenuOption(ActiviteMenu menu, String sound, String event, Dialog dialog) {
        // Order is fixed: sound, log, then cancel.
        menu.playSound(sound);
        menu.playVibration(event);
        dialog.cancel();
    }

    /**
     * Appends four strings into the provided {@link StringBuilder} in order.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        // A null argument appends the text "null", as StringBuilder does.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Returns the name for the given work request policy value, or {@code "null"}.
     */
    public static String getWorkRequestName(int state) {
        // Only 1 and 2 have names. Every other value, including 0, returns the string "null", not
        // a null reference.
        if (state == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (state == 2) {
            return "DROP_WORK_REQUEST";
        }
        return "null";
    }
}
