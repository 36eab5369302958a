package core;

/** Stand-in for the script engine's evaluation context; values given here are already evaluated. */
public class ScriptContext {
    public Value evaluate(Value value) {
        return value;
    }
}
