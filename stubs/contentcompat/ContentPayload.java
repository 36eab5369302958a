package contentcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx ContentInfoCompat: a clip and its source, as the platform ContentInfo. */
public final class ContentPayload {
    public final ContentInfo info;

    ContentPayload(ContentInfo info) {
        this.info = info;
    }

    /** Stand-in for ContentInfoCompat.Builder (unnamed in the sources). */
    public abstract static class Builder {
        final ClipData clip;
        final int source;

        Builder(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        public ContentPayload build() {
            return new ContentPayload(new ContentInfo.Builder(clip, source).build());
        }
    }

    /** The builder used from API 31. */
    public static final class PlatformBuilder extends Builder {
        public PlatformBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }

    /** The builder used before API 31. */
    public static final class CompatBuilder extends Builder {
        /**
         * This builds a platform ContentInfo as well, a class added in API 31, while the androidx
         * builder for older versions needs no platform class.
         */
        public CompatBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
