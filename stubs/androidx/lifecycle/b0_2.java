package androidx.lifecycle;

/** Stand-in for androidx's PopupWindow styleable: background, animation style, overlap anchor. */
public final class b0_2 {
    public static final int[] I = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, android.R.attr.overlapAnchor};
}
