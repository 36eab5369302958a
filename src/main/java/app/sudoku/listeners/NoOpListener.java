/*
 * Shared INSTANCE of an n2.b_2 whose a() discards every event it receives.
 */
package app.sudoku.listeners;

public final class NoOpListener implements n2.b_2 {

    public static final NoOpListener INSTANCE = new NoOpListener();

    /**
     * The event is ignored.
     */
    @Override
    public void a(n2.a_2 event) {
    }
}
