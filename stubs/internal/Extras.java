package internal;

/** Stand-in for the library's extras passed with a handled value. */
public class Extras {
}
