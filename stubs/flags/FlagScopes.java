package flags;

/** Stand-in for the library's flag scopes: the default one. */
public final class FlagScopes {
    public static final FlagScope DEFAULT = new FlagScope();
}
