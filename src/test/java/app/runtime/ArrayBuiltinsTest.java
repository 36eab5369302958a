/*
 * Robolectric tests of ArrayBuiltins and ContextComponentFactory. Two script methods, DOUBLE and
 * SUM, serve as callbacks; array builds a dense ScriptArray of numbers and keys lists the indexes
 * an array actually holds. The tests cover column lookup on a cursor, a memoizing supplier
 * wrapper, filter with holes and early stop, reduce in both directions with its argument checks,
 * and building a component from a scoped container.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.MatrixCursor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import components.ScopedContainer;
import core.NumberValue;
import core.ScriptArray;
import core.ScriptContext;
import core.ScriptMethod;
import core.Value;
import core.ValueSupplier;
import services.ContextComponent;

@RunWith(RobolectricTestRunner.class)
public class ArrayBuiltinsTest {

    /** Returns its element doubled; an element of 0 gives 0, which is false. */
    static final ScriptMethod DOUBLE = new ScriptMethod() {
        @Override
        public Value call(ScriptContext context, List<Value> arguments) {
            return new NumberValue(((NumberValue) arguments.get(0)).value * 2);
        }
    };

    /** Adds the element to the accumulator. */
    static final ScriptMethod SUM = new ScriptMethod() {
        @Override
        public Value call(ScriptContext context, List<Value> arguments) {
            return new NumberValue(((NumberValue) arguments.get(0)).value + ((NumberValue) arguments.get(1)).value);
        }
    };

    /**
     * Stores the values at indexes 0..n-1, so the result has no holes.
     */
    static ScriptArray array(double... values) {
        ScriptArray array = new ScriptArray();
        for (int i = 0; i < values.length; i++) {
            array.set(i, new NumberValue(values[i]));
        }
        return array;
    }

    @Test
    public void columnIndexOfFallsBackToBacktickName() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "`order`"});
        assertEquals(0, ArrayBuiltins.columnIndexOf(cursor, "id"));
        // The column is stored as `order` with backticks and is still found by the plain name.
        assertEquals(1, ArrayBuiltins.columnIndexOf(cursor, "order"));
        assertThrows(IllegalArgumentException.class, () -> ArrayBuiltins.columnIndexOf(cursor, "missing"));
    }

    @Test
    public void wrapValueMemoizesOnce() {
        int[] calls = {0};
        // The counter lives in a one-element array so the lambda can increment it; a value of 1 on
        // both calls shows the supplier ran once.
        ValueSupplier<Integer> wrapped = ArrayBuiltins.wrapValue(() -> ++calls[0]);
        assertEquals(1, (int) wrapped.get());
        assertEquals(1, (int) wrapped.get());
        // Wrapping an already wrapped supplier gives back the same instance.
        assertSame(wrapped, ArrayBuiltins.wrapValue(wrapped));
    }

    @Test
    public void filterKeepsAcceptedResultsAndSkipsHoles() {
        ScriptArray input = array(1, 0, 3);
        // The input holds 1, 0, 3 at indexes 0..2 and 4 at index 5, leaving holes at 3 and 4.
        input.set(5, new NumberValue(4));
        ScriptArray kept = ArrayBuiltins.filter(input, new ScriptContext(), DOUBLE, null, true);
        // DOUBLE gives 2, 0, 6 and 8; index 1 gave 0, which is false, so it is dropped, the holes
        // are skipped, and the kept entries keep their original indexes.
        assertEquals(Arrays.asList(0, 2, 5), keys(kept));
        // Index 2 holds 6.0, the doubled result rather than the original 3.
        assertEquals(6.0, ((NumberValue) kept.get(2)).value, 0);

        // A false result stops the walk before index 1 is stored.
        ScriptArray stopped = ArrayBuiltins.filter(input, new ScriptContext(), DOUBLE, false, null);
        assertEquals(1, stopped.length());
    }

    static List<Integer> keys(ScriptArray array) {
        List<Integer> keys = new java.util.ArrayList<>();
        array.indexIterator().forEachRemaining(keys::add);
        return keys;
    }

    @Test
    public void reduceFoldsBothWaysAndChecksItsArguments() {
        ScriptContext context = new ScriptContext();
        // Without an initial value the elements are folded alone: 1 + 2 + 3 = 6.
        assertEquals(6.0, ((NumberValue) ArrayBuiltins.reduce(array(1, 2, 3), context, List.of(SUM), true)).value, 0);
        // The other direction with an initial value of 10: 10 + 1 + 2 + 3 = 16.
        assertEquals(16.0, ((NumberValue) ArrayBuiltins.reduce(array(1, 2, 3), context, List.of(SUM, new NumberValue(10)), false)).value, 0);
        // An empty array with no initial value has nothing to start from and throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ArrayBuiltins.reduce(new ScriptArray(), context, List.of(SUM), true));
        // A first argument that is not a method, or more than two arguments, is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ArrayBuiltins.reduce(array(1), context, List.of(new NumberValue(1)), true));
        assertThrows(IllegalArgumentException.class, () -> ArrayBuiltins.reduce(array(1), context, List.of(SUM, SUM, SUM), true));
    }

    @Test
    public void contextComponentFactoryBuildsFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        Map<Class<?>, Object> components = new HashMap<>();
        components.put(Context.class, context);
        // The factory takes the Context out of the container's map, keyed by class.
        ContextComponent component = (ContextComponent) ContextComponentFactory.INSTANCE.create(new ScopedContainer(components));
        assertSame(context, component.context);
        // Only the last two arguments show in the result: "id" followed by 42; sum adds all four,
        // 1 + 2 + 3 + 4 = 10.
        assertEquals("id42", ContextComponentFactory.concat(8, "id", 42));
        assertEquals(10, ContextComponentFactory.sum(1, 2, 3, 4));
    }
}
