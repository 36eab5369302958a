package ad.container;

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
}
