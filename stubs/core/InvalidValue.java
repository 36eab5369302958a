package core;

/** Stand-in for the script engine's result of a failed evaluation: false. */
public class InvalidValue extends Value {
    @Override
    public Boolean toBoolean() {
        return false;
    }
}
