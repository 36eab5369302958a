/*
 * Plays the game screen from start to end on a generated grid. demarre() sets up a returning
 * player and builds ActiviteJeu, joue() selects a cell and then taps a digit button, and
 * casesVides() reads the database for the cells still to solve. One test covers notes, errors,
 * lives, progress kept across a restart, and the win with its statistics. The other covers
 * conflict lookup, the error counter with lives off, row completion with its highlight, and a loss
 * on the last life. After each move the tests read state back from jeu.database and jeu.gameState.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import app.sudoku.listeners.GameStateHolder;
import app.sudoku.listeners.LevelStatistics;

/**
 * The game screen as the player uses it: cells are selected by a tap and filled through the
 * digit buttons' own listeners, on a grid from the generator.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiviteJeuTest {

    /**
     * The index is the digit, so CHIFFRES[5] is the button for 5; slot 0 is unused because no
     * button enters 0.
     */
    private static final int[] CHIFFRES = {0, R.id.jeu_chiffre_1, R.id.jeu_chiffre_2, R.id.jeu_chiffre_3, R.id.jeu_chiffre_4,
            R.id.jeu_chiffre_5, R.id.jeu_chiffre_6, R.id.jeu_chiffre_7, R.id.jeu_chiffre_8, R.id.jeu_chiffre_9};

    // The screen of a player past the first start: the welcome seen and today's challenge offered.
    private static ActiviteJeu demarre() {
        MessagesJeuTest.joueur(MessagesJeuTest.aujourdhui());
        ActiviteJeu jeu = Robolectric.buildActivity(ActiviteJeu.class).setup().get();
        // idle() runs only the tasks already due; work posted with a delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
        return jeu;
    }

    private static void joue(ActiviteJeu jeu, int idCase, int chiffre) {
        // The cell tap selects the cell, so the digit button then applies to it; the order of the
        // two clicks matters.
        jeu.getCellView(idCase).performClick();
        jeu.findViewById(CHIFFRES[chiffre]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ArrayList<GameStateHolder> casesVides(ActiviteJeu jeu) {
        ArrayList<GameStateHolder> vides = new ArrayList<>();
        // Cell ids run from 1 to 81 row by row, so id = (row − 1) × 9 + column, as the conflict
        // test also uses.
        for (int idCase = 1; idCase <= 81; idCase++) {
            GameStateHolder caseTab = jeu.database.getCell(idCase);
            // A cell counts as unsolved while it is not a given and its played value differs from
            // its solution, so a cell holding a wrong digit is still counted.
            if (!caseTab.given && caseTab.playedValue != caseTab.solution) {
                vides.add(caseTab);
            }
        }
        return vides;
    }

    private static LevelStatistics statistique(ActiviteJeu jeu) {
        // Statistics are kept per grid key and difficulty.
        return jeu.database.getLevelStatistics(jeu.gameState.gridKey, jeu.gameState.difficulty);
    }

    @Test
    public void uneGrillSeJoueJusquaLaVictoireEtReprendApresUnRedemarrage() {
        ActiviteJeu jeu = demarre();
        assertEquals("en_cours", jeu.gameState.status);
        ArrayList<GameStateHolder> vides = casesVides(jeu);
        GameStateHolder premiere = vides.get(0);

        // Notes: the cell's own solution never conflicts, a second tap removes it.
        jeu.findViewById(R.id.jeu_note_bouton).performClick();
        joue(jeu, premiere.id, premiere.solution);
        GameStateHolder notee = jeu.database.getCell(premiere.id);
        // Notes are stored in playedValue itself and read with hasNote, and hasNotes marks the
        // cell as being in note mode.
        assertTrue(notee.hasNotes && jeu.hasNote(notee.playedValue, premiere.solution));
        joue(jeu, premiere.id, premiere.solution);
        assertFalse(jeu.hasNote(jeu.database.getCell(premiere.id).playedValue, premiere.solution));
        jeu.findViewById(R.id.jeu_note_bouton).performClick();

        // A wrong digit is counted as an error and costs a life.
        int vies = jeu.gameState.lives;
        // solution % 9 + 1 always gives another digit from 1 to 9, for example 9 becomes 1 and 4
        // becomes 5.
        joue(jeu, premiere.id, premiere.solution % 9 + 1);
        assertEquals(1, jeu.gameState.errorCount);
        assertEquals(vies - 1, jeu.gameState.lives);

        // The right digit takes its place, and the grid resumes as it is after a restart.
        joue(jeu, premiere.id, premiere.solution);
        assertEquals(premiere.solution, jeu.database.getCell(premiere.id).playedValue);
        // demarre() builds a new activity over the same database, so the move and the lost life
        // must already have been saved.
        jeu = demarre();
        assertEquals("en_cours", jeu.gameState.status);
        // Exactly one fewer cell to solve: the one just filled.
        assertEquals(vides.size() - 1, casesVides(jeu).size());
        assertEquals(vies - 1, jeu.gameState.lives);

        // The last cell wins the grid: the board lights up from it, then is redrawn. The
        // statistics row counts the win.
        for (GameStateHolder caseTab : casesVides(jeu)) {
            joue(jeu, caseTab.id, caseTab.solution);
        }
        assertEquals("gagnee", jeu.gameState.status);
        // Before this idle the board is still mid-highlight; the ColorDrawable check only holds
        // after two seconds have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int idCase = 1; idCase <= 81; idCase++) {
            assertTrue(jeu.getCellView(idCase).getBackground() instanceof ColorDrawable);
        }
        // A first win counts one game won and a streak of one.
        assertEquals(1, statistique(jeu).partiesGagnees);
        assertEquals(1, statistique(jeu).serieEnCours);
    }

    @Test
    public void conflitsGroupesCompletsEtDefaiteSansVie() {
        ActiviteJeu jeu = demarre();
        // A given of the same row conflicts; the cell's solution conflicts with nothing.
        GameStateHolder vide = null, donnee = null;
        for (GameStateHolder caseTab : casesVides(jeu)) {
            for (int colonne = 1; colonne <= 9 && vide == null; colonne++) {
                // For example, row 3 and column 4 give id (3 − 1) × 9 + 4 = 22.
                donnee = jeu.database.getCell((caseTab.row - 1) * 9 + colonne);
                vide = donnee.given ? caseTab : null;
            }
        }
        // The given's digit placed in the empty cell clashes with that given, because they share a
        // row.
        assertTrue(jeu.findConflicts(vide.cellBlock, vide.row, vide.column, donnee.solution).contains(donnee.id));
        // findNoteConflicts reports no conflict as null.
        assertNull(jeu.findNoteConflicts(vide.cellBlock, vide.row, vide.column, vide.solution));

        // With lives off, a wrong digit shows its error at once, and the given it conflicts with
        // stays red once the cell is redrawn.
        ActiviteMenu.preferences.edit().putBoolean("vie", false).commit();
        joue(jeu, vide.id, donnee.solution);
        assertEquals(jeu.getString(R.string.Erreurs) + " 1", ((TextView) jeu.findViewById(R.id.jeu_erreur_texte)).getText().toString());
        int fond = ((ColorDrawable) jeu.getCellView(donnee.id).getBackground()).getColor();
        // The error tint is detected as red outweighing blue.
        assertTrue(Color.red(fond) > Color.blue(fond));
        // Lives are switched back on so that the loss below depends on them.
        ActiviteMenu.preferences.edit().putBoolean("vie", true).commit();

        // A row is complete once each of its cells shows its solution: its cells light up one by
        // one, then each is redrawn.
        assertFalse(jeu.isRowComplete(vide.row));
        for (GameStateHolder caseTab : casesVides(jeu)) {
            if (caseTab.row == vide.row && caseTab.id != vide.id) {
                // The rest of the row is filled directly in the database without playing moves,
                // and refreshGrid() then reloads the board from it.
                caseTab.playedValue = caseTab.solution;
                jeu.database.updateCell(caseTab.id, caseTab);
            }
        }
        jeu.refreshGrid();
        joue(jeu, vide.id, vide.solution);
        assertTrue(jeu.isRowComplete(vide.row));
        // The row is complete but the grid is not, because other cells remain unsolved.
        assertFalse(jeu.isGridSolved());
        int premiere = (vide.row - 1) * 9 + 1;
        // Just after the move, the row's first cell has not yet been redrawn.
        assertFalse(jeu.getCellView(premiere).getBackground() instanceof ColorDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int idCase = premiere; idCase < premiere + 9; idCase++) {
            assertTrue(jeu.getCellView(idCase).getBackground() instanceof ColorDrawable);
        }

        // A wrong digit with the last life loses the grid and breaks the winning streak.
        jeu.gameState.lives = 1;
        GameStateHolder autre = casesVides(jeu).get(0);
        joue(jeu, autre.id, autre.solution % 9 + 1);
        assertEquals("perdue", jeu.gameState.status);
        // The loss counts one game played and none won.
        assertEquals(1, statistique(jeu).partiesJouees);
        assertEquals(0, statistique(jeu).partiesGagnees);
    }
}
