/*
 * Chains alpha and X/Y scale targets onto an image view's own animator and returns that animator
 * for further setup.
 */
package app.ui;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public final class ImageAnimator {
    public static ViewPropertyAnimator animateImage(ImageView imageView, float alpha, float scaleX, float scaleY) {
        return imageView.animate().alpha(alpha).scaleX(scaleX).scaleY(scaleY);
    }
}
