package core;

/** Stand-in for the script engine's number: false when 0 or NaN. */
public class NumberValue extends Value {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Boolean toBoolean() {
        return value != 0 && !Double.isNaN(value);
    }
}
