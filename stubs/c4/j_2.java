package c4;

/** Stand-in for the play-services Tasks: d() is forResult. */
public final class j_2 {
    public static g_2 d(Object result) {
        return new g_2(result);
    }
}
