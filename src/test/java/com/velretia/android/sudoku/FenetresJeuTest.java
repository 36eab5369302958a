/*
 * Tests the game screen's windows. The controller is kept in a field because choosing a colour or
 * theme recreates the activity, and controleur.get() then returns the new instance. Each touche
 * waits 3 s of virtual time so that the dialog's effects settle. The @Before method sets up
 * today's player before every test.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The game screen's own windows: leaving by the back button, the in-game colour and dark theme,
 * the share offer between grids and the demonstration offer.
 */
@RunWith(RobolectricTestRunner.class)
public class FenetresJeuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every call to demarre replaces this field, so only the activity built last can be reached
     * through it.
     */
    private ActivityController<ActiviteJeu> controleur;

    @Before
    public void joueur() {
        MessagesJeuTest.joueur(MessagesJeuTest.aujourdhui());
    }

    private ActiviteJeu demarre() {
        controleur = Robolectric.buildActivity(ActiviteJeu.class).setup();
        attend();
        return controleur.get();
    }

    private static void attend() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    //Touche le bouton [id] de la dernière fenêtre ouverte
    private static void touche(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        attend();
    }

    private static void nouvelleGrille(ActiviteJeu jeu) {
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        touche(R.id.message_nouvelle_grille_jouer_bouton);
    }

    @Test
    public void leRetourDemandeSiLeJoueurQuitteLeJeu() {
        ActiviteJeu jeu = demarre();
        jeu.onBackPressed();
        touche(R.id.message_quitter_jeu_non_bouton);
        // "Non" leaves the screen running with no dialog flag set.
        assertFalse(jeu.isFinishing() || jeu.dialogOpen);
        jeu.onBackPressed();
        touche(R.id.message_quitter_jeu_oui_bouton);
        assertTrue(jeu.isFinishing());
    }

    @Test
    public void avantLAvisLeRetourProposeDeNoterLeJeuUneFois() {
        ActiviteJeu jeu = demarre();
        // After three wins, the back button offers the rating dialog before leaving.
        MessagesJeuTest.victoires(jeu, 3);
        jeu.onBackPressed();
        touche(R.id.message_noter_jeu_oui_bouton);
        // The started intent's data is the app's store address from the string resource.
        assertEquals(jeu.getString(R.string.url_google_play_app), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(jeu.isFinishing() && jeu.isTipShown("avis"));
    }

    @Test
    public void laCouleurEtLeThemeChoisisEnJeuRecreentLEcran() {
        ActiviteJeu avant = demarre();
        avant.findViewById(R.id.jeu_couleur_bouton).performClick();
        touche(R.id.message_preference_couleur_violet);
        // assertNotSame shows that the screen was recreated and is a new instance.
        assertNotSame(avant, controleur.get());
        assertEquals(0xFF8E24AA, controleur.get().accentColor);

        controleur.get().findViewById(R.id.jeu_theme_sombre_bouton).performClick();
        touche(R.id.message_preference_theme_sombre_active);
        assertEquals(0xFFCE93D8, controleur.get().accentColor);
    }

    @Test
    public void lOffreDePartagerOuvreLeChoixUneFoisEtLaissePastilleDuMenu() {
        ActiviteJeu jeu = demarre();
        MessagesJeuTest.victoires(jeu, 10);
        // The other offers are marked as done so that the share offer is the dialog reached
        // between grids.
        jeu.setFeatureSeen("avis", true);
        jeu.markOfferAccepted("pack_premium", true);
        jeu.markOfferAccepted("facebook", true);
        nouvelleGrille(jeu);
        touche(R.id.message_partager_oui_bouton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(jeu.isTipShown("partager"));

        // The share offer is not shown again on a later new grid, even after a pause and resume.
        controleur.pause().resume();
        nouvelleGrille(jeu);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.message_partager));
    }

    @Test
    public void laDemonstrationEstProposeeUneFoisApresLaBienvenue() {
        // The first build clears the demonstration flag, and the second build shows the offer.
        demarre().setFeatureSeen("demonstration", false);
        demarre();
        touche(R.id.message_demonstration_oui_bouton);
        assertEquals(ActiviteCommentJouer.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Dialog demonstration = ShadowDialog.getLatestDialog();
        demarre();
        // The third build opens no new dialog, so the latest dialog is still the demonstration
        // offer.
        assertEquals(demonstration, ShadowDialog.getLatestDialog());
    }
}
