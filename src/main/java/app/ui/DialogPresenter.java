/*
 * Finishes showing a dialog without bringing the system bars back. It copies the activity's
 * system-UI flags onto the dialog's decor view, then clears the window flags passed in, which
 * ActiviteJeu sets before show().
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogPresenter {
    /**
     * Called once the dialog is shown: it takes the activity's system bar flags, so the bars stay
     * hidden, then the window flags set before show() are cleared.
     */
    public static void presentDialog(Activity activity, View decorView, Dialog dialog, int flags) {
        decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(flags);
    }
}
