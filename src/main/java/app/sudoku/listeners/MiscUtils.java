/*
 * Small static helpers for a view animation, for building a string and for a compare-and-swap loop
 * on an object field.
 */
package app.sudoku.listeners;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import sun.misc.Unsafe;

/**
 * Miscellaneous small helpers.
 */
public final class MiscUtils {

    /**
     * Sets the target alpha, the horizontal scale only and the duration; scaleY is left as it is.
     */
    public static ViewPropertyAnimator animateAlpha(ImageView view, float alpha, float scale, long duration) {
        return view.animate().alpha(alpha).scaleX(scale).setDuration(duration);
    }

    /**
     * Example: "t=", 5 and "ms" append "t=5ms".
     */
    public static void appendValues(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix).append(value).append(suffix);
    }

    /**
     * Retries the swap for as long as the field still holds expected, compared by identity. It
     * returns true once a swap succeeds and false as soon as another object is found there.
     */
    public static boolean compareAndSwapField(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
