/*
 * Shared implementation of three small interfaces: accept calls update on a Node, provide returns
 * a new Entry on each call, and handle only casts its value to Item. INSTANCE and SECOND_INSTANCE
 * are two separate shared instances, and EMPTY_BYTES is a zero-length array.
 */
package app.sudoku.listeners;

import common.Source;
import data.Entry;
import internal.Callback;
import internal.Extras;
import internal.Handler;
import internal.Holder;
import internal.Item;
import model.Node;

/** Shared provider and callback instances. */
public class DefaultProvider implements Source, Callback, Handler {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
    public static final Holder HOLDER = new Holder(2);
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final DefaultProvider SECOND_INSTANCE = new DefaultProvider();

    /**
     * A value that is not a Node throws ClassCastException before update runs.
     */
    @Override
    public void accept(Object value) {
        ((Node) value).update();
    }

    @Override
    public Object provide() {
        return new Entry();
    }

    @Override
    public void handle(Object value, Extras extras) {
        // Any other type throws ClassCastException; extras is not used.
        Item item = (Item) value;
    }
}
