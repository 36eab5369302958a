package popupcompat;

import android.widget.PopupWindow;

/** Stand-in for androidx PopupWindowCompat.setOverlapAnchor. */
public final class PopupHelper {
    public static void setStyleFlag(PopupWindow popup, boolean overlapAnchor) {
        popup.setOverlapAnchor(overlapAnchor);
    }
}
