package internal;

/** Stand-in for the library's payload type accepted by CodecStrings. */
public class Payload {
}
