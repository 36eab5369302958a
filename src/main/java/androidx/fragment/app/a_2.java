package androidx.fragment.app;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public final class a_2 {
    /**
     * Sets the Y scale of the first view and starts the appearance of the second; the caller adds
     * its Y scale and duration.
     */
    public static ViewPropertyAnimator b(ImageView first, float scaleY, ImageView second, float alpha, float scaleX) {
        first.setScaleY(scaleY);
        return second.animate().alpha(alpha).scaleX(scaleX);
    }
}
