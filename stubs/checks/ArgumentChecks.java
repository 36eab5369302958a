package checks;

import java.util.List;

/** Stand-in for the script engine's argument count checks. */
public final class ArgumentChecks {
    public static void requireAtLeast(String name, int count, List<?> arguments) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(name + " expects at least " + count + " arguments");
        }
    }

    public static void requireAtMost(String name, int count, List<?> arguments) {
        if (arguments.size() > count) {
            throw new IllegalArgumentException(name + " expects at most " + count + " arguments");
        }
    }
}
