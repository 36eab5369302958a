package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the play-services Task: a completed task, with its outcome and result. */
public class ResultTask<T> {
    private final boolean successful;
    private final T result;

    public ResultTask(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    /** The listener hears of the completion on the main thread. */
    public ResultTask<T> addOnCompleteListener(Activity activity, CompletionListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
