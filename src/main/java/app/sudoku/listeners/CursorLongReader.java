/*
 * Reads one long from a cursor, and also acts as a billing listener that ignores results. instance
 * is the shared copy.
 */
package app.sudoku.listeners;

import android.database.Cursor;

/**
 * Common first-column cursor extractor.
 */
public final class CursorLongReader implements billing.RowIterator, storage.EventStore.RowFilter {
    public static final CursorLongReader instance = new CursorLongReader();

    @Override
    public Object readLong(Object cursorObj) {
        Cursor cursor = (Cursor) cursorObj;
        return cursor.moveToNext() ? cursor.getLong(0) : 0L;
    }

    @Override
    public void onBillingResult(billing.BillingResult billingResult) {
        // The result is ignored.
    }
}
