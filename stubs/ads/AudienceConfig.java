package ads;

/** Stand-in for the ad SDK's request configuration: content rating and audience tags (-1 = unset). */
public class AudienceConfig {
    public final String contentRating;
    public final int childDirectedTag;
    public final int underAgeTag;

    AudienceConfig(String contentRating, int childDirectedTag, int underAgeTag) {
        this.contentRating = contentRating;
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.contentRating = contentRating;
        builder.childDirectedTag = childDirectedTag;
        builder.underAgeTag = underAgeTag;
        return builder;
    }

    public static class Builder {
        String contentRating;
        int childDirectedTag = -1;
        int underAgeTag = -1;

        public Builder setContentRating(String rating) {
            contentRating = rating;
            return this;
        }

        public Builder setChildDirectedTag(int tag) {
            childDirectedTag = tag;
            return this;
        }

        public Builder setUnderAgeTag(int tag) {
            underAgeTag = tag;
            return this;
        }

        public AudienceConfig build() {
            return new AudienceConfig(contentRating, childDirectedTag, underAgeTag);
        }
    }
}
