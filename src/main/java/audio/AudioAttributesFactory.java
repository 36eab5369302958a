/*
 * Builds AudioAttributes from a usage constant and a content-type constant in one call.
 */
package audio;

import android.media.AudioAttributes;

public final class AudioAttributesFactory {
    public static AudioAttributes create(int usage, int contentType) {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
