/*
 * Script-runtime array callbacks plus two small helpers. filter and reduce walk a ScriptArray,
 * skip indexes that has() rejects, and call a ScriptMethod with the current value, its index as a
 * NumberValue and the array; reduce passes the running accumulator first. The shared INSTANCE is a
 * ValueSource whose version comes from FeatureFlags.
 */
package app.runtime;

import android.database.Cursor;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import checks.ArgumentChecks;

import core.FeatureFlags;
import core.InvalidValue;
import core.MemoizingSupplier;
import core.NumberValue;
import core.ScriptArray;
import core.ScriptContext;
import core.ScriptMethod;
import core.SerializableMemoizingSupplier;
import core.Value;
import core.ValueSupplier;

import flags.ValueSource;

public class ArrayBuiltins implements ValueSource {
  public static final ArrayBuiltins INSTANCE = new ArrayBuiltins();

  @Override
  public Object getVersion() {
    return (int) FeatureFlags.supplier.get().value();
  }

  public static int columnIndexOf(Cursor cursor, String column) {
    // getColumnIndex gives -1 for an unknown name; the name is then retried in backticks, and
    // getColumnIndexOrThrow throws if that also fails.
    int index = cursor.getColumnIndex(column);
    return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + column + "`");
  }

  public static ValueSupplier wrapValue(ValueSupplier value) {
    // Memoizing suppliers come back unchanged; other Serializable values get the serializable
    // wrapper, and the rest get the plain one.
    return value instanceof MemoizingSupplier || value instanceof SerializableMemoizingSupplier
        ? value
        : value instanceof Serializable
            ? new SerializableMemoizingSupplier(value)
            : new MemoizingSupplier(value);
  }

  public static ScriptArray filter(
      ScriptArray array,
      ScriptContext ctx,
      ScriptMethod method,
      Boolean stopIfEquals,
      Boolean skipIfNotEquals
  ) {
    ScriptArray result = new ScriptArray();
    Iterator iterator = array.indexIterator();
    while (iterator.hasNext()) {
      int i = (Integer) iterator.next();
      if (!array.has(i))
        continue;
      Value index = new NumberValue(i);
      Value ret =
          method.call(
              ctx,
              Arrays.asList(
                  array.get(i), // Current Value in iteration
                  index, // Current Index
                  array)); // Array being iterated over

      // This is checked before storing, so the matching result is left out; a null stopIfEquals
      // never matches.
      if (ret.toBoolean().equals(stopIfEquals)) {
        break;
      }
      // A null skipIfNotEquals keeps every callback result; results stay at source index i and are
      // not compacted.
      if (skipIfNotEquals == null || ret.toBoolean().equals(skipIfNotEquals)) {
        result.set(i, ret);
      }
    }
    return result;
  }

  public static Value reduce(
      ScriptArray array, ScriptContext ctx, List<Value> entryArguments, boolean forward) {
    ArgumentChecks.requireAtLeast("reduce", 1, entryArguments);
    ArgumentChecks.requireAtMost("reduce", 2, entryArguments);
    Value callback = ctx.evaluate(entryArguments.get(0));
    if (!(callback instanceof ScriptMethod)) {
      throw new IllegalArgumentException("Callback should be a method");
    }

    Value accumulator = null; // Falls back to the first element visited
    if (entryArguments.size() == 2) {
      Value initialValue = ctx.evaluate(entryArguments.get(1));
      if (initialValue instanceof InvalidValue) {
        throw new IllegalArgumentException("Failed to parse initial value");
      }
      accumulator = initialValue;
    } else {
      // Without an initial value the first visited element seeds the accumulator, and an empty
      // array has none.
      if (array.length() == 0) {
        throw new IllegalStateException("Empty array with no initial value error");
      }
    }

    ScriptMethod function = (ScriptMethod) callback;

    int length = array.length();
    // For length 3, forward walks 0 to 2 with step 1, and backward walks 2 down to 0 with step -1.
    int index = forward ? 0 : -1 + length;
    int finalIndex = forward ? -1 + length : 0;
    int step = true == forward ? 1 : -1;

    // Seeding from the first element moves the start one step, so forward over length 3 calls back
    // for indexes 1 and 2 only.
    if (accumulator == null) {
      accumulator = array.get(index);
      index += step;
    }
    // Multiplying by step gives one test for both directions; for a seeded length-1 array it fails
    // at once and that element is returned without a call.
    while ((finalIndex - index) * step >= 0) {
      if (array.has(index)) {
        Value element = array.get(index);
        Value ret =
            function.call(
                ctx,
                Arrays.asList(
                    accumulator, // Accumulated value
                    element, // Current Value in iteration
                    new NumberValue(index), // Current Index
                    array)); // Array being iterated over
        // An InvalidValue result aborts the reduce instead of becoming the accumulator.
        if (ret instanceof InvalidValue) {
          throw new IllegalStateException("Reduce operation failed");
        }
        accumulator = ret;
      }
      index += step;
    }
    return accumulator;
  }
}
