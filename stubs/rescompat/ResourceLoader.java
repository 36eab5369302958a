package rescompat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for androidx AppCompatResources.getDrawable. */
public final class ResourceLoader {
    public static Drawable getDrawable(Context context, int resId) {
        // This calls Context.getDrawable directly, without the compat loading that
        // AppCompatResources adds for older platforms.
        return context.getDrawable(resId);
    }
}
