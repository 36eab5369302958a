package ads;

/** Stand-in for the ad SDK's ad request. */
public class AdQuery {
    public AdQuery(Builder builder) {
    }

    public static class Builder {
    }
}
