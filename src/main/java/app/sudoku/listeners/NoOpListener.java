package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteDefi;

public final class NoOpListener implements n2.b_2 {

    public static final NoOpListener INSTANCE = new NoOpListener();

    /**
     * The event is ignored. Only the static field is read.
     */
    @Override
    public void a(n2.a_2 event) {
        String str = ActiviteDefi.jourPubliciteRecompense;
    }
}
