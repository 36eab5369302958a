/*
 * Sets scales on two image views in one call: scalePair sets only the first view's Y scale and
 * both scales of the second, while scaleAndAppear sets the first view's Y scale and hands back the
 * second view's animator, with its alpha and X scale already set, for the caller to finish.
 */
package ad.container;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public final class PairedScaleHelper {
    /**
     * Sets the Y scale of the first view and both scales of the second.
     */
    public static void scalePair(ImageView first, float scaleY, ImageView second, float scaleX2, float scaleY2) {
        first.setScaleY(scaleY);
        second.setScaleX(scaleX2);
        second.setScaleY(scaleY2);
    }

    /**
     * Sets the Y scale of the first view and starts the appearance of the second; the caller adds
     * its Y scale and duration.
     */
    public static ViewPropertyAnimator scaleAndAppear(ImageView first, float scaleY, ImageView second, float alpha, float scaleX) {
        first.setScaleY(scaleY);
        return second.animate().alpha(alpha).scaleX(scaleX);
    }
}
