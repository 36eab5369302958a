package tasks;

/** Stand-in for the play-services OnCompleteListener. */
public interface CompletionListener<T> {
    void onComplete(ResultTask<T> task);
}
