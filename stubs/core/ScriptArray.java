package core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/** Stand-in for the script engine's sparse array: length is the highest index plus one. */
public class ScriptArray extends Value {
    private final TreeMap<Integer, Value> elements = new TreeMap<>();

    /** The present indices, in increasing order. */
    public Iterator<Integer> indexIterator() {
        return new ArrayList<>(elements.keySet()).iterator();
    }

    public boolean has(int index) {
        return elements.containsKey(index);
    }

    public Value get(int index) {
        return elements.get(index);
    }

    public void set(int index, Value value) {
        elements.put(index, value);
    }

    public int length() {
        return elements.isEmpty() ? 0 : elements.lastKey() + 1;
    }

    @Override
    public Boolean toBoolean() {
        return true;
    }
}
