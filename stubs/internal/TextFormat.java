package internal;

import java.util.Locale;

/** Stand-in for the library's locale-independent String.format. */
public final class TextFormat {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
