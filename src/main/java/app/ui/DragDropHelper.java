/*
 * Passes dropped clip data to a view's content receiver. On Android 12 (API 31) and later it
 * builds the payload with the platform builder, and with the compat builder before that. The text
 * variant first moves the caret to the drop point so the content lands there. Both methods request
 * drag-and-drop permissions from the activity, ignore the returned object and always return true.
 */
package app.ui;

import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.ContentInfo;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import contentcompat.ContentPayload;
import contentcompat.ViewContent;

public final class DragDropHelper {
    public static boolean acceptDropOnText(DragEvent event, TextView textView, android.app.Activity activity) {
        activity.requestDragAndDropPermissions(event);
        
        // Drop coordinates are in the view's own space. The nearest character offset becomes a
        // collapsed selection, and getText must return a Spannable or the cast throws.
        int offset = textView.getOffsetForPosition(event.getX(), event.getY());
        textView.beginBatchEdit();
        
        try {
            Selection.setSelection((Spannable) textView.getText(), offset);
            ClipData clipData = event.getClipData();
            ViewContent.receiveContent(textView, 
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S 
                    ? new ContentPayload.PlatformBuilder(clipData, ContentInfo.SOURCE_DRAG_AND_DROP) 
                    : new ContentPayload.CompatBuilder(clipData, ContentInfo.SOURCE_DRAG_AND_DROP)).build());
        } finally {
            textView.endBatchEdit();
        }
        
        return true;
    }

    public static boolean acceptDrop(DragEvent event, View view, android.app.Activity activity) {
        activity.requestDragAndDropPermissions(event);
        
        ClipData clipData = event.getClipData();
        ViewContent.receiveContent(view, 
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S 
                ? new ContentPayload.PlatformBuilder(clipData, ContentInfo.SOURCE_DRAG_AND_DROP) 
                : new ContentPayload.CompatBuilder(clipData, ContentInfo.SOURCE_DRAG_AND_DROP)).build());
        
        return true;
    }
}
