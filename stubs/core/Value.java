package core;

/** Stand-in for the script engine's value. */
public abstract class Value {
    /** The value's truth, as a condition reads it. */
    public abstract Boolean toBoolean();
}
