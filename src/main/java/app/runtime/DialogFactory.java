/*
 * Builds a styled Dialog around a content view and sets whether it can be cancelled. The window
 * feature is requested before setContentView, the order Android requires.
 */
package app.runtime;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogFactory {
    /**
     * Builds a dialog in the given style around an inflated view; the caller still shows it.
     */
    public static Dialog createDialog(Activity activity, int style, int feature, View content, boolean cancelable) {
        Dialog dialog = new Dialog(activity, style);
        dialog.requestWindowFeature(feature);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
