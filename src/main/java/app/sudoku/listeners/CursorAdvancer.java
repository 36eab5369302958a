/*
 * Adapts a Cursor step and a batch of SQL statements for callers. a(...) casts its argument to
 * Cursor and returns the boxed result of moveToNext. execAll runs four statements against one
 * database.
 */
package app.sudoku.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velretia.android.sudoku.ActiviteJeu;

public final class CursorAdvancer implements m1.b_2, f2.b0_2.b_2 {
    public static final CursorAdvancer INSTANCE = new CursorAdvancer();
    public static final CursorAdvancer INSTANCE_ALT = new CursorAdvancer();

    /**
     * Statements run in argument order with no transaction here, so if one throws, the later ones
     * are not executed.
     */
    public static void execAll(SQLiteDatabase database, String query1, String query2, String query3, String query4) {
        database.execSQL(query1);
        database.execSQL(query2);
        database.execSQL(query3);
        database.execSQL(query4);
    }

    @Override
    public Object a(Object object) {
        return ((Cursor)object).moveToNext();
    }

    @Override
    public void b(m1.e_2 item) {
        int[] table = ActiviteJeu.TABLE;
    }
}
