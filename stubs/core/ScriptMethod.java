package core;

import java.util.List;

/** Stand-in for the script engine's callable value. */
public abstract class ScriptMethod extends Value {
    public abstract Value call(ScriptContext context, List<Value> arguments);

    @Override
    public Boolean toBoolean() {
        return true;
    }
}
