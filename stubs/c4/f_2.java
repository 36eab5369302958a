package c4;

/** Stand-in for the play-services SuccessContinuation: b() turns a value into a task. */
public interface f_2 {
    g_2 b(Object value);
}
