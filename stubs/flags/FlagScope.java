package flags;

/** Stand-in for the library's flag scope. */
public class FlagScope {
}
