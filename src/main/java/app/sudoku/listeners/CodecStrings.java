/*
 * Builds codec strings for AVC ("avc1." followed by profile, constraint flags and level, each as
 * two uppercase hex digits) and for HEVC ("hvc1." with profile space, profile, compatibility
 * flags, tier, level and trimmed constraint bytes). The same class also serves as a Source that
 * gives a new single-thread executor, as a Callback and as a StringMapper. INSTANCE and
 * SECOND_INSTANCE are two separate shared instances.
 */
package app.sudoku.listeners;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.Source;
import internal.Callback;
import internal.Payload;
import internal.TextFormat;
import lookup.StringMapper;
import threads.ThreadFactories;

/** AVC and HEVC codec string helpers, plus shared provider callbacks. */
public class CodecStrings implements Source, Callback, StringMapper {
    public static final CodecStrings INSTANCE = new CodecStrings();
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    public static final String[] HEVC_PROFILE_SPACES = {"", "A", "B", "C"};
    public static final CodecStrings SECOND_INSTANCE = new CodecStrings();

    /**
     * Example: profileIdc 100, constraintFlags 0 and levelIdc 40 give "avc1.640028". A value above
     * 255 prints more than two digits.
     */
    public static String buildAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    /**
     * profileSpace indexes HEVC_PROFILE_SPACES, so it must be 0 to 3. The tier letter is H when
     * tierFlag is true and L otherwise. constraintBytes needs at least six entries.
     */
    public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        StringBuilder builder = new StringBuilder(TextFormat.format("hvc1.%s%d.%X.%c%d", HEVC_PROFILE_SPACES[profileSpace], Integer.valueOf(profileIdc),
                Integer.valueOf(compatibilityFlags), Character.valueOf(true != tierFlag ? 'L' : 'H'), Integer.valueOf(levelIdc)));
        // Trailing zero constraint bytes are left out.
        int length;
        int previous;
        // Scans from index 5 downward and stops at the last nonzero byte, so length ends one past
        // it, or at 0 when all six bytes are zero.
        for (length = 6; length > 0; length = previous) {
            previous = length - 1;
            if (constraintBytes[previous] != 0) {
                break;
            }
        }
        // Example: constraint bytes B0,0,0,0,0,0 give length 1 and append only ".B0".
        for (int index = 0; index < length; index++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
        }
        return builder.toString();
    }

    @Override
    public Object provide() {
        // Each call creates a new executor, and shutting it down is left to the caller.
        ExecutorService service = Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    @Override
    public String map(String key, String value) {
        // Returns null for every key and value.
        return null;
    }

    @Override
    public void accept(Object value) {
        // A value that is not a Payload throws ClassCastException; otherwise nothing happens.
        Payload payload = (Payload) value;
    }
}
