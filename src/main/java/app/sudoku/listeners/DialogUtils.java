package app.sudoku.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.view.Window;

/**
 * Small helpers for dialog setup and content values.
 */
public final class DialogUtils {

    /**
     * Sets the given window flags, shows the supplied dialog and returns its decor view.
     */
    public static View showDialogAndGetDecorView(Window window, int flags, int mask, Dialog dialog) {
        // The flags go on the passed window, which need not be the dialog's own. They are applied
        // before the dialog is shown.
        window.setFlags(flags, mask);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        return dialogWindow.getDecorView();
    }

    /**
     * Inserts four integer columns into the supplied contentValues.
     */
    public static void putIntegerValues(int firstValue, ContentValues contentValues, String firstKey,
                                 int secondValue, String secondKey,
                                 int thirdValue, String thirdKey,
                                 int fourthValue, String fourthKey) {
        // Keys and values pair by position. A repeated key keeps the last value, because
        // ContentValues replaces an existing entry.
        contentValues.put(firstKey, firstValue);
        contentValues.put(secondKey, secondValue);
        contentValues.put(thirdKey, thirdValue);
        contentValues.put(fourthKey, fourthValue);
    }
}
