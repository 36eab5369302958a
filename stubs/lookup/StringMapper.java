package lookup;

/** Stand-in for the library's key/value string mapping. */
public interface StringMapper {
    String map(String key, String value);
}
