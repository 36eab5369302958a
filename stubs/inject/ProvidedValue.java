package inject;

/** Stand-in for the library's provided value. */
public class ProvidedValue {
}
