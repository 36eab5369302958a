package ads;

/** Stand-in for the ad SDK's load error; code 0 is "no connection". */
public class LoadError {
    public final int code;

    public LoadError(int code) {
        this.code = code;
    }
}
