/*
 * Tests the game screen's dialogs under Robolectric. Each test builds ActiviteJeu through demarre
 * after setting up a returning player, then clicks buttons on the screen and on the latest dialog.
 * attend moves the main looper on in virtual time, so timers, countdowns and delayed actions run.
 * The helpers read the grid from jeu.database (solutions by cell id 1–81) and read the hint
 * label's text. adShowing is a static flag shared by every test, so the @After method resets it.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.sudoku.listeners.GameStateHolder;
import app.sudoku.listeners.LevelStatistics;

/**
 * The game screen's dialogs as the player meets them: each is opened by the screen and closed by
 * the listeners registered on its buttons; ads come from the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DialoguesJeuTest {

    /**
     * The index is the digit: entry 0 is unused, so CHIFFRES[d] is the button for digit d from 1
     * to 9.
     */
    private static final int[] CHIFFRES = {0, R.id.jeu_chiffre_1, R.id.jeu_chiffre_2, R.id.jeu_chiffre_3, R.id.jeu_chiffre_4,
            R.id.jeu_chiffre_5, R.id.jeu_chiffre_6, R.id.jeu_chiffre_7, R.id.jeu_chiffre_8, R.id.jeu_chiffre_9};

    @After
    public void publiciteFermee() {
        // The field is static and outlives the activity, so a test that left it true would start
        // the next test with an ad counted as covering the game.
        ActiviteJeu.adShowing = false;
    }

    // The screen of a player past the first start: the welcome seen and today's challenge offered.
    private static ActiviteJeu demarre() {
        // Called before the activity is built, so the stored player state is in place when setup
        // runs.
        MessagesJeuTest.joueur(MessagesJeuTest.aujourdhui());
        ActiviteJeu jeu = Robolectric.buildActivity(ActiviteJeu.class).setup().get();
        // 100 ms of virtual time lets the work that startup posts run before the test acts.
        attend(100);
        return jeu;
    }

    private static void attend(long millisecondes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millisecondes));
    }

    //Touche le bouton [id] de la dernière fenêtre ouverte
    private static void touche(int id) {
        // Only the most recently created dialog is searched; an id it does not hold gives a
        // NullPointerException here.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        attend(100);
    }

    private static void joue(ActiviteJeu jeu, int idCase, int chiffre) {
        // The cell is selected first, and the digit button then enters its digit into that
        // selected cell.
        jeu.getCellView(idCase).performClick();
        jeu.findViewById(CHIFFRES[chiffre]).performClick();
        attend(100);
    }

    private static int[] solution(ActiviteJeu jeu) {
        // The array has 82 slots so that the index equals the cell id 1..81. Slot 0 stays 0, and
        // Arrays.equals then compares whole grids.
        int[] solution = new int[82];
        for (int idCase = 1; idCase <= 81; idCase++) {
            solution[idCase] = jeu.database.getCell(idCase).solution;
        }
        return solution;
    }

    private static String indices(ActiviteJeu jeu) {
        return ((TextView) jeu.findViewById(R.id.jeu_indice_texte)).getText().toString();
    }

    @Test
    public void laFenetreDeNouvelleGrilleLanceUneGrilleDuNiveauChoisi() {
        ActiviteJeu jeu = demarre();
        // With another level in the menu, the dialog starts the level it marks: the grid's.
        String niveau = jeu.gameState.difficulty;
        ActiviteMenu.setDifficultyLevel("expert");
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        touche(R.id.message_nouvelle_grille_jouer_bouton);
        // Although the menu now says expert, the plain play button keeps the grid's own level.
        assertEquals(niveau, jeu.gameState.difficulty);

        int[] avant = solution(jeu);
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        // Choosing expert in the dialog before play changes both the game's level and the menu's,
        // and produces a different solution.
        touche(R.id.message_nouvelle_grille_expert_bouton);
        touche(R.id.message_nouvelle_grille_jouer_bouton);
        assertEquals("expert", jeu.gameState.difficulty);
        assertEquals("expert", ActiviteMenu.getDifficultyLevel());
        assertFalse(Arrays.equals(avant, solution(jeu)));
        assertFalse(jeu.newGridDialog.isShowing());
        assertFalse(jeu.dialogOpen);
    }

    @Test
    public void rejouerRepartDesChiffresDonnes() {
        ActiviteJeu jeu = demarre();
        int[] avant = solution(jeu);
        ArrayList<GameStateHolder> vides = ActiviteJeuTest.casesVides(jeu);
        // solution % 9 + 1 is never the solution: 9 gives 1 and 4 gives 5. This move is wrong, and
        // the next one is right.
        joue(jeu, vides.get(0).id, vides.get(0).solution % 9 + 1);
        joue(jeu, vides.get(1).id, vides.get(1).solution);
        // Five seconds of play make elapsed large enough that the lower value after the replay
        // shows that the clock was reset.
        attend(5000);
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        // Elapsed is read while the dialog is open, after the 5 s of play, as the baseline for the
        // check below.
        int temps = jeu.gameState.elapsed;
        touche(R.id.message_nouvelle_grille_rejouer_bouton);
        assertArrayEquals(avant, solution(jeu));
        assertEquals(vides.size(), ActiviteJeuTest.casesVides(jeu).size());
        assertEquals(0, jeu.database.getCell(vides.get(0).id).playedValue);
        assertEquals(0, jeu.gameState.errorCount);
        assertEquals(jeu.gameState.maxLives, jeu.gameState.lives);
        assertTrue(jeu.gameState.elapsed < temps);
        assertEquals("en_cours", jeu.gameState.status);
    }

    @Test
    public void surUnDefiLeBoutonNouvelleProposeDeRevenirAuJeuClassique() {
        ActiviteJeu jeu = demarre();
        jeu.loadGrid(2);
        jeu.runAction("nouvelle_grille");
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        touche(R.id.message_quitter_defi_oui_bouton);
        assertFalse(jeu.gameState.isChallenge);
        assertEquals(1, jeu.database.getGridSetting(6).value);
        assertEquals("en_cours", jeu.gameState.status);
    }

    @Test
    public void laPauseArreteLeChronometreJusquALaReprise() {
        ActiviteJeu jeu = demarre();
        attend(3000);
        jeu.findViewById(R.id.jeu_pause_bouton).performClick();
        // Three seconds of play give a positive time, and the pause takes effect on the click,
        // with no idle in between.
        int enPause = jeu.gameState.elapsed;
        assertTrue(enPause > 0);
        attend(5000);
        assertEquals(enPause, jeu.gameState.elapsed);
        touche(R.id.message_pause_reprendre_bouton);
        attend(3000);
        assertTrue(jeu.gameState.elapsed > enPause);
    }

    @Test
    public void sansVieLaFenetreDeRechargeRendUneVieApresLaVideo() {
        ActiviteJeu jeu = demarre();
        String type = jeu.gameState.gridKey, niveau = jeu.gameState.difficulty;
        LevelStatistics statistique = jeu.database.getLevelStatistics(type, niveau);
        // The streak is set to 4 before the grid is lost, so the check after the rescue shows it
        // restored.
        statistique.serieEnCours = 4;
        jeu.database.updateLevelRecord(statistique.id, statistique);
        ArrayList<GameStateHolder> vides = ActiviteJeuTest.casesVides(jeu);
        // Each wrong digit costs a life. The loop uses successive empty cells until no lives
        // remain, so it needs fewer wrong moves than there are empty cells.
        for (int i = 0; jeu.gameState.lives > 0; i++) {
            joue(jeu, vides.get(i).id, vides.get(i).solution % 9 + 1);
        }
        assertEquals("perdue", jeu.gameState.status);
        // Two seconds let the recharge dialog appear before its button is touched.
        attend(2000);
        touche(R.id.message_rechargement_vie_oui_bouton);
        assertEquals("en_cours", jeu.gameState.status);
        assertEquals(1, jeu.gameState.lives);
        // A rescued grid is no loss: it counts once, at its end, and the winning streak is back.
        assertEquals(0, jeu.database.getLevelStatistics(type, niveau).partiesJouees);
        assertEquals(4, jeu.database.getLevelStatistics(type, niveau).serieEnCours);

        // The second time the lives run out, the grid is lost and a new one starts.
        int[] perdue = solution(jeu);
        // This loop walks from the end of the list, away from the cells used by the first loop.
        for (int i = vides.size() - 1; jeu.gameState.lives > 0; i--) {
            joue(jeu, vides.get(i).id, vides.get(i).solution % 9 + 1);
        }
        // After the second loss the game starts a new grid on its own, and the played count
        // becomes 1.
        attend(2000);
        assertEquals("en_cours", jeu.gameState.status);
        assertFalse(Arrays.equals(perdue, solution(jeu)));
        assertEquals(1, jeu.database.getLevelStatistics(type, niveau).partiesJouees);
    }

    @Test
    public void unIndiceRemplitLaCaseChoisieEtSeDecompte() {
        ActiviteJeu jeu = demarre();
        GameStateHolder vide = ActiviteJeuTest.casesVides(jeu).get(0);
        // A fresh grid starts with three hints.
        assertEquals("Indice (3)", indices(jeu));
        jeu.getCellView(vide.id).performClick();
        jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        attend(100);
        assertEquals(vide.solution, jeu.database.getCell(vide.id).playedValue);
        assertEquals(1, jeu.gameState.hintsUsed);
        assertEquals("Indice (2)", indices(jeu));

        // Its digit shown 9 times, the digit button would refuse it: the hint is not spent.
        ArrayList<GameStateHolder> vides = ActiviteJeuTest.casesVides(jeu);
        GameStateHolder autre = vides.get(0);
        for (GameStateHolder caseTab : vides.subList(1, vides.size())) {
            // The count is read again after every write, so filling stops once autre's digit
            // appears 9 times; autre itself is left out by subList(1, ...).
            if (jeu.database.countDigit(autre.solution) < 9) {
                caseTab.playedValue = autre.solution;
                jeu.database.updateCell(caseTab.id, caseTab);
            }
        }
        // The cells were written straight to the database, so the views are redrawn before the
        // cell is clicked.
        jeu.refreshGrid();
        jeu.getCellView(autre.id).performClick();
        jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        attend(100);
        assertEquals(0, jeu.database.getCell(autre.id).playedValue);
        assertEquals("Indice (2)", indices(jeu));
    }

    @Test
    public void leChronometreAttendSousLaFenetreDIndiceEtRepartApresLaVideoMemeRatee() {
        ActiviteJeu jeu = demarre();
        ArrayList<GameStateHolder> vides = ActiviteJeuTest.casesVides(jeu);
        // Three hints with no idle between them use up all three.
        for (GameStateHolder vide : vides.subList(0, 3)) {
            jeu.getCellView(vide.id).performClick();
            jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        }
        // A fourth click with none left opens the video offer, and the clock stays still under it,
        // as checked below.
        jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        attend(100);
        int temps = jeu.gameState.elapsed;
        attend(5000);
        assertEquals(temps, jeu.gameState.elapsed);

        // Offline, the video watched cannot be replaced: shown again, it fails. The clock runs
        // again after each.
        shadowOf((ConnectivityManager) jeu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        touche(R.id.message_indice_oui_bouton);
        attend(3000);
        assertTrue(jeu.gameState.elapsed > temps);
        jeu.getCellView(vides.get(3).id).performClick();
        jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        attend(100);
        touche(R.id.message_indice_oui_bouton);
        temps = jeu.gameState.elapsed;
        attend(3000);
        // The failed video grants nothing, so the label stays at 0, yet the clock has run again.
        assertEquals("Indice (0)", indices(jeu));
        assertTrue(jeu.gameState.elapsed > temps);
    }

    @Test
    public void lesIndicesSeRechargentParUneVideo() {
        ActiviteJeu jeu = demarre();
        for (GameStateHolder vide : ActiviteJeuTest.casesVides(jeu).subList(0, 3)) {
            jeu.getCellView(vide.id).performClick();
            jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        }
        assertEquals("Indice (0)", indices(jeu));

        // With none left, the hint button offers a video that gives one.
        jeu.findViewById(R.id.jeu_indice_bouton).performClick();
        attend(100);
        // Watching the offered video adds one hint.
        touche(R.id.message_indice_oui_bouton);
        assertEquals("Indice (1)", indices(jeu));

        // Between two grids, the recharge offer plays its video once its countdown ends; the new
        // grid starts after it with the hints won.
        attend(100);
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        touche(R.id.message_nouvelle_grille_jouer_bouton);
        Dialog offre = ShadowDialog.getLatestDialog();
        assertTrue(offre.findViewById(R.id.message_interstitielle_rechargement_indice) != null && offre.isShowing());
        // Eight seconds let the offer's countdown end and its video play before the new grid shows
        // its hints.
        attend(8000);
        assertFalse(offre.isShowing());
        assertEquals("Indice (4)", indices(jeu));
        assertEquals(0, jeu.gameState.hintsUsed);
    }

    @Test
    public void lActionEnAttenteAttendQueRienNeCouvreLeJeuPuisSEffectueUneFois() {
        ActiviteJeu jeu = demarre();
        // An ad is loaded first, and with it the new-grid choice is left as a pending action
        // rather than run at once.
        jeu.loadAd();
        attend(100);
        int[] avant = solution(jeu);
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        touche(R.id.message_nouvelle_grille_jouer_bouton);
        assertEquals("nouvelle_grille", jeu.getPendingAction());

        // Declined while an ad covers the game: the action stays pending.
        ActiviteJeu.adShowing = true;
        // Declining the offer while adShowing is true leaves the grid unchanged.
        touche(R.id.message_interstitielle_rechargement_indice_non_bouton);
        assertEquals("nouvelle_grille", jeu.getPendingAction());
        assertArrayEquals(avant, solution(jeu));

        // Once the ad is gone the game carries it out, and only once.
        ActiviteJeu.adShowing = false;
        // With the flag cleared, resumeGame carries out the pending action and resets it to
        // aucune_action. The second call below leaves the grid as it is, which shows the action
        // runs once.
        jeu.resumeGame();
        assertEquals("aucune_action", jeu.getPendingAction());
        int[] nouvelle = solution(jeu);
        assertFalse(Arrays.equals(avant, nouvelle));
        jeu.resumeGame();
        assertArrayEquals(nouvelle, solution(jeu));
    }
}
