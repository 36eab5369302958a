package internal;

/** Stand-in for the library's item type handled by DefaultProvider. */
public class Item {
}
