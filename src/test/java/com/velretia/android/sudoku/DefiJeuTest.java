/*
 * Plays the game screen in its less common modes: irregular grids with region-based conflicts and
 * thick borders, a challenge started from ActiviteDefi and scored when won, and a lost challenge
 * quit back to a classic grid. It also checks the reminder alarms that are scheduled when the game
 * is left. The helpers match ActiviteJeuTest's, except that demarre() returns the controller so
 * tests can pause, stop and restart the screen, and gagne() fills every remaining cell with its
 * solution. Preferences are committed before the activity starts so that it reads them.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.time.Duration;
import java.util.ArrayList;

import app.sudoku.listeners.GameState;
import app.sudoku.listeners.GameStateHolder;
import app.sudoku.listeners.GridSetting;
import app.sudoku.listeners.QuitChallengeClickListener;

/**
 * Irregular grids, challenges played from ActiviteDefi and the reminder alarms, through the game
 * screen as the player uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class DefiJeuTest {

    /**
     * Indexed by digit, with slot 0 unused.
     */
    private static final int[] CHIFFRES = {0, R.id.jeu_chiffre_1, R.id.jeu_chiffre_2, R.id.jeu_chiffre_3, R.id.jeu_chiffre_4,
            R.id.jeu_chiffre_5, R.id.jeu_chiffre_6, R.id.jeu_chiffre_7, R.id.jeu_chiffre_8, R.id.jeu_chiffre_9};

    private static void attend() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void reglage(String cle, String valeur) {
        // Written to the "preferences" file with commit(), so the value is saved before the next
        // activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString(cle, valeur).commit();
    }

    // The screen of a player past the first start: the welcome seen and today's challenge offered.
    private static ActivityController<ActiviteJeu> demarre() {
        MessagesJeuTest.joueur(MessagesJeuTest.aujourdhui());
        ActivityController<ActiviteJeu> controleur = Robolectric.buildActivity(ActiviteJeu.class).setup();
        attend();
        return controleur;
    }

    private static void joue(ActiviteJeu jeu, GameStateHolder caseTab, int chiffre) {
        jeu.getCellView(caseTab.id).performClick();
        jeu.findViewById(CHIFFRES[chiffre]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void gagne(ActiviteJeu jeu) {
        for (GameStateHolder caseTab : ActiviteJeuTest.casesVides(jeu)) {
            joue(jeu, caseTab, caseTab.solution);
        }
        // Three more seconds let the end-of-game work and animations finish.
        attend();
    }

    private static int blocStandard(int idCase) {
        // Gives the standard 3x3 box, numbered 1 to 9 row-major, from a 1-based cell id: id 23
        // gives 22 / 27 × 3 + 22 % 9 / 3 + 1 = 0 + 1 + 1 = 2.
        return (idCase - 1) / 27 * 3 + (idCase - 1) % 9 / 3 + 1;
    }

    @Test
    public void uneGrilleIrreguliereMontreSesRegionsEtSeJoueJusquaLaVictoire() {
        reglage("type_grille", "irregulier");
        ActiviteJeu jeu = demarre().get();
        // Game row 1 is the classic grid, and its gridKey now holds the irregular type.
        assertEquals("irregulier", jeu.database.getGameState(1).gridKey);

        // Some cell lies outside its 3x3 box's region, and a thick line parts it from a
        // neighbour of its own box.
        int epais = 0;
        for (int idCase = 1; idCase <= 81; idCase++) {
            GameStateHolder caseTab = jeu.database.getCell(idCase);
            // Skips ids that are multiples of 9, where id + 1 would wrap to the next row, and
            // looks for right-hand neighbours in the same 3x3 box but a different region.
            if (idCase % 9 != 0 && blocStandard(idCase) == blocStandard(idCase + 1)
                    && caseTab.cellBlock != jeu.database.getCell(idCase + 1).cellBlock) {
                // The left cell's right margin draws the border; the last such pair found is kept.
                epais = ((GridLayout.LayoutParams) jeu.getCellView(idCase).getLayoutParams()).rightMargin;
            }
        }
        // A margin above 1 marks the thick line.
        assertTrue(epais > 1);

        gagne(jeu);
        assertEquals("gagnee", jeu.gameState.status);
        assertEquals(1, jeu.database.getLevelStatistics("irregulier", jeu.gameState.difficulty).partiesGagnees);
        // Statistics are split by grid type, so the standard row stays at zero.
        assertEquals(0, jeu.database.getLevelStatistics("standard", jeu.gameState.difficulty).partiesJouees);
    }

    @Test
    public void unDefiLanceDepuisLaSemaineSeJoueEtSonResultatYRevient() {
        ActivityController<ActiviteJeu> controleur = demarre();
        ActiviteJeu jeu = controleur.get();
        ActiviteDefi defi = Robolectric.buildActivity(ActiviteDefi.class).setup().get();
        attend();
        String jour = defi.currentDayName();
        // The game is paused and stopped while the challenge screen is in use, as when leaving it.
        controleur.pause().stop();
        // Tapping today's play row stores the challenge to open, and the game screen must pick it
        // up when it resumes.
        defi.findViewById(defi.getResources().getIdentifier("defi_" + jour + "_jouer_layout", "id", defi.getPackageName())).performClick();
        controleur.restart().start().resume();
        attend();

        GameState ligne = jeu.database.findGameState(jour);
        assertEquals(ligne.gameId, jeu.gameState.gameId);
        assertTrue(jeu.gameState.isChallenge);
        assertEquals("en_cours", ligne.status);
        // The challenge starts with 2 lives.
        assertEquals(2, jeu.gameState.lives);

        // A correct digit scores nothing before the challenge is won: the week counts no score.
        ArrayList<GameStateHolder> vides = ActiviteJeuTest.casesVides(jeu);
        joue(jeu, vides.get(0), vides.get(0).solution);
        assertEquals(0, jeu.database.findGameState(jour).score);

        gagne(jeu);
        ligne = jeu.database.findGameState(jour);
        assertEquals("gagnee", ligne.status);
        int poids = ligne.getDifficultyWeight();
        // With integer division the win scores empty cells × (weight / 24) + weight × 10; for
        // example, 50 empty cells and weight 48 give 50 × 2 + 480 = 580.
        assertEquals(vides.size() * (poids / 24) + poids * 10, ligne.score);

        defi = Robolectric.buildActivity(ActiviteDefi.class).setup().get();
        attend();
        TextView score = defi.findViewById(defi.getResources().getIdentifier("defi_" + jour + "_score_valeur_texte", "id", defi.getPackageName()));
        // The week screen shows the score in the default locale's number format, grouping
        // separators included.
        assertEquals(NumberFormat.getNumberInstance().format(ligne.score), score.getText().toString());
    }

    @Test
    public void quitterLeJeuProgrammeLesRappelsQueLeRedemarrageRetablit() {
        Context contexte = RuntimeEnvironment.getApplication();
        // Leaving the game schedules five reminder alarms.
        demarre().pause().stop();
        AlarmManager alarmManager = (AlarmManager) contexte.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarmes = shadowOf(alarmManager);
        assertEquals(5, alarmes.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm premiere = alarmes.peekNextScheduledAlarm();
        ActiviteJeu jeu = demarre().get();
        // Grid setting 71 stores the first alarm's trigger time, which is more than 23 hours away.
        assertEquals(premiere.triggerAtTime, jeu.database.getGridSetting(71).value);
        assertTrue(premiere.triggerAtTime > System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR * 23);

        // The alarm's broadcast posts the reminder for the grid in progress.
        new NotificationReceiver().onReceive(contexte, shadowOf(premiere.operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) contexte.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(contexte.getString(R.string.Votre_partie_vous_attend_Profitez_en),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        // After a reboot the future alarms come back; one whose time has passed does not.
        for (ShadowAlarmManager.ScheduledAlarm alarme : alarmes.getScheduledAlarms()) {
            // Every alarm is cleared, so BootReceiver must rebuild them from the stored times
            // alone.
            alarmManager.cancel(alarme.operation);
        }
        GridSetting passee = jeu.database.getGridSetting(71);
        // Setting 71 is moved one second into the past, so only four of the five alarms come back.
        passee.value = System.currentTimeMillis() - 1000;
        jeu.database.updateGridSetting(71, passee);
        new BootReceiver().onReceive(contexte, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(4, alarmes.getScheduledAlarms().size());

        // With "aucune" leaving the game cancels them and clears their times.
        reglage("notification", "aucune");
        // Leaving with notifications set to "aucune" cancels every alarm; setting 75 is read to
        // check that its time is cleared.
        demarre().pause().stop();
        assertTrue(alarmes.getScheduledAlarms().isEmpty());
        assertEquals(0, jeu.database.getGridSetting(75).value);
    }

    @Test
    public void unConflitSeLitDansLaRegionIrreguliere() {
        reglage("type_grille", "irregulier");
        ActiviteJeu jeu = demarre().get();
        // A given of the cell's region conflicts, even outside its row, column and 3x3 box; a given
        // of its 3x3 box outside its region, row and column does not.
        boolean dansRegion = false, horsRegion = false;
        for (GameStateHolder vide : ActiviteJeuTest.casesVides(jeu)) {
            for (int idCase = 1; idCase <= 81; idCase++) {
                GameStateHolder donnee = jeu.database.getCell(idCase);
                // Skips cells that are not givens and givens that share the row or column, so any
                // conflict found comes from the region alone.
                if (!donnee.given || donnee.row == vide.row || donnee.column == vide.column) {
                    continue;
                }
                boolean conflit = jeu.findConflicts(vide.cellBlock, vide.row, vide.column, donnee.solution).contains(idCase);
                // A given in the same region but another 3x3 box must conflict.
                if (donnee.cellBlock == vide.cellBlock && blocStandard(idCase) != blocStandard(vide.id)) {
                    assertTrue(conflit);
                    dansRegion = true;
                } else if (donnee.cellBlock != vide.cellBlock && blocStandard(idCase) == blocStandard(vide.id)) {
                    assertFalse(conflit);
                    horsRegion = true;
                }
            }
        }
        // Both cases must occur at least once, or the checks inside the loop could pass without
        // ever running.
        assertTrue(dansRegion && horsRegion);
    }

    @Test
    public void unDefiPerduNeGardeAucunPointEtLeQuitterRameneAuJeuClassique() {
        ActiviteJeu jeu = demarre().get();
        // Row 2 is the first challenge row, lundi's on the week screen; a new grid is then
        // generated on it.
        jeu.loadGrid(2);
        jeu.runAction("nouvelle_grille");
        // With one life left, the wrong digit after the correct one ends the game.
        jeu.gameState.lives = 1;
        GameStateHolder vide = ActiviteJeuTest.casesVides(jeu).get(0);
        // A correct move comes first, so the grid has progress before the loss.
        joue(jeu, vide, vide.solution);
        GameStateHolder autre = ActiviteJeuTest.casesVides(jeu).get(0);
        joue(jeu, autre, autre.solution % 9 + 1);
        attend();
        assertEquals("perdue", jeu.database.getGameState(2).status);
        // A lost challenge keeps a score of 0.
        assertEquals(0, jeu.database.getGameState(2).score);

        // The end dialog closed, the interstitial loaded at the loss shows before the quit.
        ShadowDialog.getLatestDialog().cancel();
        jeu.confirmDialog = new Dialog(jeu);
        // The listener is given a null view; it takes the player back to classic row 1, stored in
        // setting 6, with the challenge flag cleared.
        new QuitChallengeClickListener(jeu).onClick(null);
        attend();
        assertEquals(1, jeu.database.getGridSetting(6).value);
        assertFalse(jeu.gameState.isChallenge);
        assertEquals("en_cours", jeu.gameState.status);
        // The classic grid is in progress and still has cells to play.
        assertNotEquals(0, ActiviteJeuTest.casesVides(jeu).size());
    }
}
