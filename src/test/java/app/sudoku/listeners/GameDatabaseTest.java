/*
 * Robolectric tests of GameDatabase against a database file that persists from one instance to the
 * next within a test. They check the rows written on first start and that initialize neither
 * duplicates them nor resets edited values, that cell and statistics updates read back with their
 * derived figures, and that closing one instance leaves another usable. Each test opens instances
 * with ouvrir and closes them itself.
 */
package app.sudoku.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    /**
     * Returns an instance that is already open; the caller must close it.
     */
    private static GameDatabase ouvrir() {
        GameDatabase base = new GameDatabase(RuntimeEnvironment.getApplication());
        base.open();
        return base;
    }

    /**
     * Row counts of six tables in a fixed order, separated by spaces, so one string compares them
     * all.
     */
    private static String compter(GameDatabase base) {
        String[] tables = {"tab_case", "tab_reglage", "tab_grille", "tab_statistique", "tab_pastille", "tab_offre"};
        StringBuilder s = new StringBuilder();
        for (String table : tables) {
            s.append(DatabaseUtils.queryNumEntries(base.db, table)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void firstStartRowsExistOnceAndInitializeKeepsValues() {
        GameDatabase base = ouvrir();
        // 81 cells, 75 settings, 8 game states, 10 statistics rows, 16 records and 3 offers after
        // the first start.
        assertEquals("81 75 8 10 16 3", compter(base));
        assertEquals(1L, base.getGridSetting(6).value);
        assertEquals(1L, base.getGridSetting(15).value);
        assertEquals(0L, base.getGridSetting(75).value);
        // There are only 75 setting rows, so id 76 finds nothing.
        assertNull(base.getGridSetting(76));
        GameState classique = base.getGameState(1);
        assertFalse(classique.isChallenge);
        assertEquals("", classique.status);
        assertEquals(3, classique.lives);
        GameState dimanche = base.findGameState("dimanche");
        assertEquals(8, dimanche.gameId);
        assertTrue(dimanche.isChallenge);
        assertEquals(2, dimanche.maxLives);
        assertNotNull(dimanche.difficulty);
        assertTrue(base.getGameRecord("comment_jouer").visible);
        assertFalse(base.getGameRecord("bienvenue").visible);
        assertFalse(base.getPuzzleState("pack_premium").viewed);
        assertNull(base.getGameRecord("inconnu"));

        GridSetting grille = base.getGridSetting(6);
        grille.value = 3;
        base.updateGridSetting(grille.id, grille);
        // initialize is called after the edit and again on a new instance, yet the counts are
        // unchanged and setting 6 still holds 3.
        base.initialize();
        base.close();

        GameDatabase encore = ouvrir();
        encore.initialize();
        assertEquals("81 75 8 10 16 3", compter(encore));
        assertEquals(3L, encore.getGridSetting(6).value);
        encore.close();
    }

    @Test
    public void cellUpdateIsReadBackAndCounted() {
        GameDatabase base = ouvrir();
        GameStateHolder joue = base.getCell(5);
        joue.playedValue = 7;
        base.updateCell(joue.id, joue);
        GameStateHolder revele = base.getCell(6);
        revele.given = true;
        revele.solution = 7;
        base.updateCell(revele.id, revele);
        GameStateHolder notes = base.getCell(7);
        notes.hasNotes = true;
        notes.playedValue = 7;
        base.updateCell(notes.id, notes);

        GameStateHolder lue = base.getCell(5);
        // Cell 5 is row 1, column 5, in block 2, which covers columns 4 to 6 of the top band; cell
        // 81 is in block 9.
        assertEquals(7, lue.playedValue);
        assertEquals(1, lue.row);
        assertEquals(5, lue.column);
        assertEquals(2, lue.cellBlock);
        assertEquals(9, base.getCell(81).cellBlock);
        // Played and revealed cells count, a cell of notes does not.
        assertEquals(2, base.countDigit(7));
        // The empty-cell query of CellClickListener.
        Cursor c = base.db.query("tab_case", new String[]{"_id"}, "case_is_dev == 0 AND case_val_joue = 0", null, null, null, null);
        // The three cells written above are excluded, 81 - 3 = 78.
        assertEquals(78, c.getCount());
        c.close();
        base.close();
    }

    @Test
    public void statisticsAreReadBackAndReset() {
        GameDatabase base = ouvrir();
        LevelStatistics stat = base.getLevelStatistics("irregulier", "expert");
        stat.partiesJouees = 4;
        stat.partiesGagnees = 3;
        stat.tempsTotal = 300;
        stat.meilleureSerieVictoire = 2;
        base.updateLevelRecord(stat.id, stat);

        LevelStatistics lue = base.getLevelStatistics("irregulier", "expert");
        assertEquals(4, lue.getCount());
        // 3 wins out of 4 games is 75 percent.
        assertEquals(75f, lue.getPourcentageReussite(), 0.01f);
        // The average is the total time over games won: 300 / 3 = 100.
        assertEquals(100, lue.getTempsMoyen());
        // The same level of the other grid type is a separate row and stays at 0.
        assertEquals(0, base.getLevelStatistics("standard", "expert").getCount());

        lue.reset();
        // reset only changes the object; it has to be written back to take effect.
        base.updateLevelRecord(lue.id, lue);
        LevelStatistics zero = base.getLevelStatistics("irregulier", "expert");
        assertEquals(0, zero.getCount());
        assertEquals(0, zero.meilleureSerieVictoire);
        assertEquals(0f, zero.getPourcentageReussite(), 0f);
        assertEquals(0, zero.getTempsMoyen());
        base.close();
    }

    @Test
    public void closingOneInstanceLeavesAnotherOpen() {
        GameDatabase menu = ouvrir();
        GameDatabase defi = ouvrir();
        // Closing this instance must not close the connection menu is still using for the update
        // below.
        defi.close();

        GameState mardi = menu.findGameState("mardi");
        mardi.debloque = true;
        mardi.status = "en_cours";
        menu.updateGameState(mardi.gameId, mardi);
        menu.close();

        GameDatabase receveur = ouvrir();
        // Game state 3 is the one found by the name "mardi"; a new instance reads the values menu
        // wrote.
        GameState lue = receveur.getGameState(3);
        assertTrue(lue.debloque);
        assertEquals("en_cours", lue.status);
        receveur.close();
    }
}
