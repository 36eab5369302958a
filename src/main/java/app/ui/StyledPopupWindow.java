/*
 * A PopupWindow subclass whose constructor reads its styled attributes and applies an optional
 * overlap-anchor flag and a background drawable from them. The show and update overrides only
 * delegate to the base class.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import rescompat.ResourceLoader;

public class StyledPopupWindow extends PopupWindow {
    @Override // android.widget.PopupWindow
    public void showAsDropDown(View view, int xoff, int yoff) {
        super.showAsDropDown(view, xoff, yoff);
    }

    @Override // android.widget.PopupWindow
    public void update(View view, int xoff, int yoff, int width, int height) {
        super.update(view, xoff, yoff, width, height);
    }

    @Override // android.widget.PopupWindow
    public void showAsDropDown(View view, int xoff, int yoff, int gravity) {
        super.showAsDropDown(view, xoff, yoff, gravity);
    }

    public StyledPopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // A TypedArray must be recycled once it has been read; that happens at the end of the
        // constructor, after both attributes are applied.
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, androidx.lifecycle.b0_2.I, defStyleAttr, defStyleRes);
        // The style flag is changed only when the attribute is present. Otherwise PopupWindowCompat
        // is never called.
        if (styledAttributes.hasValue(2)) {
            boolean enabled = styledAttributes.getBoolean(2, false);
            PopupWindowCompat.setOverlapAnchor(this, enabled);
        }
        // Prefer a referenced drawable resource, otherwise read the drawable directly
        int resourceId;
        // If index 0 holds a nonzero resource id, the drawable is loaded through ResourceLoader.
        // If the attribute is absent or its id is 0, getDrawable(0) is used, and that returns null
        // when no value is defined, which leaves the background cleared.
        setBackgroundDrawable((!styledAttributes.hasValue(0) || (resourceId = styledAttributes.getResourceId(0, 0)) == 0) ? styledAttributes.getDrawable(0) : ResourceLoader.getDrawable(context, resourceId));
        styledAttributes.recycle();
    }
}
