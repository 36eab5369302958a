package j2;

/** Stand-in for the ad SDK's error when a full-screen ad cannot be shown. */
public class a_2 {
    public final int a;

    public a_2(int code) {
        this.a = code;
    }
}
