package contentcompat;

import android.view.View;

/** Stand-in for androidx ViewCompat.performReceiveContent: the view's receiver takes the content. */
public final class ViewContent {
    /** Returns the part of the content the view did not take, or null. */
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        // This calls the API 31 View method directly, with none of the fallback that androidx has
        // for older versions.
        android.view.ContentInfo rest = view.performReceiveContent(payload.info);
        return rest != null ? new ContentPayload(rest) : null;
    }
}
