/*
 * Checks the weekly challenge screen, whose views are looked up by names built as
 * "defi_<day>_<suffix>" for seven French day names. Today's row shows its play controls, and every
 * other day shows the unlock row with its ad and premium badges. Tapping today's play row stores a
 * grid row in grid setting 6, and a newly started game screen then opens that row as a challenge.
 * Other tests cover relocking at start, unlocking through a rewarded video, and a premium purchase
 * that ends in an error toast. attend() advances the main looper after every step that posts work.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameState;

@RunWith(RobolectricTestRunner.class)
public class ActiviteDefiTest {

    /**
     * Order matches the game rows: index i is row i + 2, so lundi is row 2 and dimanche is row 8.
     */
    private static final String[] JOURS = {"lundi", "mardi", "mercredi", "jeudi", "vendredi", "samedi", "dimanche"};

    private static void attend() {
        // Runs three seconds of main-looper time so that delayed posts and animations finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static View vue(ActiviteDefi a, String jour, String nom) {
        // Ids are resolved by name at run time, so a layout must keep the "defi_<day>_<suffix>"
        // naming for these lookups to find anything.
        return a.findViewById(a.getResources().getIdentifier("defi_" + jour + "_" + nom, "id", a.getPackageName()));
    }

    private static String toast() {
        // Reads the text from the toast's custom view, so it only works for toasts inflated with a
        // layout holding toast_texte.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_texte)).getText().toString();
    }

    // Another day than today: the week's challenges stay locked on it.
    private static String autreJour(ActiviteDefi a) {
        // Any day other than today works, because only today's challenge starts unlocked.
        return a.currentDayName().equals("lundi") ? "mardi" : "lundi";
    }

    @Test
    public void laSemaineEtLeDefiDuJourOuvreLeJeuSurSaGrille() {
        ActiviteDefi a = Robolectric.buildActivity(ActiviteDefi.class).setup().get();
        attend();
        String aujourdhui = a.currentDayName();
        int ligne = 0;
        for (int i = 0; i < 7; i++) {
            boolean jourCourant = JOURS[i].equals(aujourdhui);
            if (jourCourant) {
                // Records today's game row, for example jeudi (i = 3) gives row 5.
                ligne = i + 2;
            }
            // The day name is the assertion message, so a failure reports which day broke.
            assertEquals(JOURS[i], jourCourant ? View.VISIBLE : View.GONE, vue(a, JOURS[i], "jouer_score_layout").getVisibility());
            assertEquals(JOURS[i], jourCourant ? View.GONE : View.VISIBLE, vue(a, JOURS[i], "deblocage_layout").getVisibility());
            // On today the badges become INVISIBLE rather than GONE, so they keep their space in
            // the row.
            assertEquals(JOURS[i], jourCourant ? View.INVISIBLE : View.VISIBLE, vue(a, JOURS[i], "publicite_pastille").getVisibility());
            assertEquals(JOURS[i], jourCourant ? View.INVISIBLE : View.VISIBLE, vue(a, JOURS[i], "pack_premium_pastille").getVisibility());
        }

        vue(a, aujourdhui, "jouer_layout").performClick();
        // Tapping today's play row writes its game row into grid setting 6 and finishes the
        // challenge screen.
        assertEquals(ligne, a.mDatabase.getGridSetting(6).value);
        assertTrue(a.isFinishing());

        // A new game screen reads setting 6 at start-up, so it must open row `ligne` with the
        // challenge flag set.
        ActiviteJeu jeu = Robolectric.buildActivity(ActiviteJeu.class).setup().get();
        assertEquals(ligne, jeu.gameState.gameId);
        assertTrue(jeu.gameState.isChallenge);
    }

    @Test
    public void seulLeDefiDuJourEstDebloqueHormisLesDefisCommences() {
        // Writes the database before the activity opens: every day unlocked, with only samedi and
        // dimanche marked as started.
        GameDatabase base = new GameDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        base.open();
        base.initialize();
        for (String jour : JOURS) {
            GameState grille = base.findGameState(jour);
            grille.debloque = true;
            grille.commence = jour.equals("dimanche") || jour.equals("samedi");
            base.updateGameState(grille.gameId, grille);
        }
        // Closed so the activity reads the written state through its own connection.
        base.close();

        ActiviteDefi a = Robolectric.buildActivity(ActiviteDefi.class).setup().get();
        for (String jour : JOURS) {
            // At start the screen relocks every day except today and the started ones, so samedi
            // and dimanche stay unlocked on any day of the week.
            boolean garde = jour.equals(a.currentDayName()) || jour.equals("dimanche") || jour.equals("samedi");
            assertEquals(jour, garde, a.mDatabase.findGameState(jour).debloque);
        }
    }

    @Test
    public void laVideoDebloqueUnDefi() {
        ActivityController<ActiviteDefi> controleur = Robolectric.buildActivity(ActiviteDefi.class).setup();
        ActiviteDefi a = controleur.get();
        attend();
        String jour = autreJour(a);

        // Tapping a locked day's ad row starts the rewarded video.
        vue(a, jour, "publicite_layout").performClick();
        attend();
        // The ad's full-screen window covers the screen, then closes.
        controleur.pause().stop().restart().start().resume();
        attend();

        // The reward unlocks the day: a toast, the play row shown in place of the unlock row, and
        // debloqueParPublicite set to 1.
        assertEquals("Défi débloqué", toast());
        assertEquals(View.VISIBLE, vue(a, jour, "jouer_score_layout").getVisibility());
        assertEquals(View.GONE, vue(a, jour, "deblocage_layout").getVisibility());
        assertEquals(1, a.mDatabase.findGameState(jour).debloqueParPublicite);
    }

    @Test
    public void lePackPremiumNEstJamaisPaye() {
        ActiviteDefi a = Robolectric.buildActivity(ActiviteDefi.class).setup().get();
        attend();
        String jour = autreJour(a);

        ((View) vue(a, jour, "pack_premium_pastille").getParent()).performClick();
        // The badge's parent is the row that opens the purchase dialog, and the latest dialog is
        // that one.
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        // Tapping buy closes the dialog and the purchase ends in the error toast, with premium
        // still off and the day still locked.
        message.findViewById(R.id.message_pack_premium_acheter_bouton).performClick();
        attend();

        assertFalse(message.isShowing());
        assertEquals("Impossible d'effectuer l'achat, retentez plus tard", toast());
        assertFalse(a.pakPremiumActive());
        assertFalse(a.mDatabase.findGameState(jour).debloque);
        assertEquals(View.VISIBLE, vue(a, jour, "deblocage_layout").getVisibility());
    }
}
