package data;

/** Stand-in for the library's empty entry that DefaultProvider provides. */
public class Entry {
}
