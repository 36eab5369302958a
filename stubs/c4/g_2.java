package c4;

/** Stand-in for the play-services Task, here a completed one holding its result. */
public class g_2 {
    public final Object result;

    g_2(Object result) {
        this.result = result;
    }
}
