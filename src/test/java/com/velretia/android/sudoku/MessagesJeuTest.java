/*
 * Drives ActiviteJeu with Robolectric the way a player would. Each test builds the activity with
 * demarre, clicks buttons, and after each step advances the main looper by three seconds so posted
 * work and new dialogs settle. It then reads the latest dialog, toast or started intent through
 * Robolectric's shadows, and the game's state through gameState and its database. joueur prepares
 * the database before a start so the first-run messages are skipped, and victoires sets the win
 * count that decides which message comes between grids.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameRecord;
import app.sudoku.listeners.GridSetting;
import app.sudoku.listeners.LevelStatistics;
import app.sudoku.listeners.ScoreResultCallback;

/**
 * The game screen's messages as the player meets them: the welcome, how to play, the review
 * request, the daily challenge, the offers between grids, the interstitial and the navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJeuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the last built controller. Each call to demarre replaces it, and the navigation test
     * uses it to step the current activity through its lifecycle.
     */
    private ActivityController<ActiviteJeu> controleur;

    private ActiviteJeu demarre() {
        // setup() carries the new activity through create, start and resume, so its first dialogs
        // are already posted when attend runs.
        controleur = Robolectric.buildActivity(ActiviteJeu.class).setup();
        attend();
        return controleur.get();
    }

    private static void attend() {
        // With the main looper paused, idleFor moves its clock three seconds ahead and runs every
        // task due by then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static Dialog dialogue() {
        // The latest dialog is returned even after it has been dismissed, which lets tests assert
        // that it is no longer showing.
        return ShadowDialog.getLatestDialog();
    }

    private static void clic(Dialog dialogue, int id) {
        // If the button is not in that dialog, findViewById returns null and the click fails the
        // test with a NullPointerException.
        dialogue.findViewById(id).performClick();
        attend();
    }

    private static String toast() {
        // The toast has a custom view whose text sits in toast_texte. If no toast was shown,
        // getLatestToast is null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_texte)).getText().toString();
    }

    // A player past the first start: the welcome and the demonstration offer seen, the daily challenge offered on [jourDefi].
    static void joueur(int jourDefi) {
        // As in a new process, the static flags that an earlier test's ads left are cleared.
        ActiviteJeu.adShowing = false;
        ActiviteJeu.lifeRewarded = false;
        ActiviteJeu.sharedFlags[0] = 0;
        // The test opens its own database on the application and closes it at the end, before any
        // activity is built from it. initialize must run before the records are read.
        GameDatabase base = new GameDatabase(RuntimeEnvironment.getApplication());
        base.open();
        base.initialize();
        for (String vu : new String[]{"bienvenue", "demonstration"}) {
            GameRecord message = base.getGameRecord(vu);
            message.visible = true;
            base.updateGameRecord(message.id, message);
        }
        // Setting 27 holds the day of the year on which the daily challenge was last offered.
        // Passing aujourdhui() means it was already offered today, so no challenge dialog gets in
        // the way; passing 0 makes it due at the next start.
        GridSetting jour = base.getGridSetting(27);
        jour.value = jourDefi;
        base.updateGridSetting(jour.id, jour);
        base.close();
    }

    static void victoires(ActiviteJeu jeu, int nombre) {
        // Only the standard beginner statistics change. In the tests below, 3 wins lead to the
        // review request at the next new grid, and 5 wins, with the review already seen, lead to
        // the premium offer.
        LevelStatistics statistique = jeu.database.getLevelStatistics("standard", "debutant");
        statistique.partiesGagnees = nombre;
        jeu.database.updateLevelRecord(statistique.id, statistique);
    }

    // New grid, from the game's button through its dialog.
    private static void nouvelleGrille(ActiviteJeu jeu) {
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        clic(dialogue(), R.id.message_nouvelle_grille_jouer_bouton);
    }

    static int aujourdhui() {
        // The day of the year, 1 to 366, is the same scale as setting 27, as the challenge test
        // asserts.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void laBienvenueMeneALaPremiereGrillePuisNeRevientPlus() {
        ActiviteJeu jeu = demarre();
        Dialog bienvenue = dialogue();
        assertTrue(bienvenue.isShowing());
        // The first clicks walk through the welcome pages. Pressing next on the age page before
        // choosing an age gives a toast and keeps that page shown.
        clic(bienvenue, R.id.message_bienvenue_merci_suivant_bouton_bouton);
        clic(bienvenue, R.id.message_bienvenue_mention_legale_accepter_bouton_bouton);
        clic(bienvenue, R.id.message_bienvenue_age_suivant_bouton_bouton);
        assertEquals("Choisissez votre âge", toast());
        assertEquals(View.VISIBLE, bienvenue.findViewById(R.id.message_bienvenue_age_layout).getVisibility());
        clic(bienvenue, R.id.message_bienvenue_age_t_bouton);
        clic(bienvenue, R.id.message_bienvenue_age_suivant_bouton_bouton);
        clic(bienvenue, R.id.message_bienvenue_niveau_expert_bouton);
        clic(bienvenue, R.id.message_bienvenue_niveau_jouer_bouton_bouton);

        assertFalse(bienvenue.isShowing());
        assertEquals("T", ActiviteMenu.getAgeRange());
        assertEquals("expert", ActiviteMenu.getDifficultyLevel());
        assertEquals("expert", jeu.gameState.difficulty);
        assertEquals("en_cours", jeu.gameState.status);

        // Cancelling the first grid's dialog lets the second start show that the welcome does not
        // return: its layout is missing from whatever dialog comes last.
        dialogue().cancel();
        demarre();
        assertNull(dialogue().findViewById(R.id.message_bienvenue));
    }

    @Test
    public void laPresentationDuJeuSuitLaBienvenueEtSesBoutonsTournentLesPages() {
        ActiviteJeu jeu = demarre();
        assertEquals(0, jeu.gameState.elapsed);
        // Choosing the beginner level on the welcome, then cancelling, brings up the how-to-play
        // guide. The game clock stays at 0 until the guide's last button is pressed.
        clic(dialogue(), R.id.message_bienvenue_niveau_debutant_bouton);
        dialogue().cancel();
        attend();
        Dialog presentation = dialogue();
        assertTrue(presentation.isShowing() && jeu.dialogOpen);
        clic(presentation, R.id.message_comment_jouer_presentation_jeu_suivant_bouton_bouton);
        assertEquals(View.VISIBLE, presentation.findViewById(R.id.message_comment_jouer_but_du_jeu_layout).getVisibility());
        clic(presentation, R.id.message_comment_jouer_but_du_jeu_suivant_bouton_bouton);
        assertEquals(View.VISIBLE, presentation.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_layout).getVisibility());
        // The first grid's time starts when the guide closes.
        assertEquals(0, jeu.gameState.elapsed);
        clic(presentation, R.id.message_comment_jouer_saisie_des_chiffres_jouer_bouton_bouton);
        assertFalse(presentation.isShowing() || jeu.dialogOpen);
        assertTrue(jeu.themeChanged);
        assertTrue(jeu.gameState.elapsed > 0);
    }

    @Test
    public void laDemandeDAvisEnregistreLesEtoilesEtOuvreLaBoutiqueOuLeMail() {
        joueur(aujourdhui());
        ActiviteJeu jeu = demarre();
        victoires(jeu, 3);
        nouvelleGrille(jeu);
        Dialog avis = dialogue();
        // Confirming without choosing a star gives a toast and leaves the page as it is. Five
        // stars lead to the thank-you page whose button opens the store URL.
        clic(avis, R.id.message_avis_etoile_bouton_bouton);
        assertEquals("Touchez les étoiles", toast());
        clic(avis, R.id.message_avis_etoile_cinq_bouton);
        clic(avis, R.id.message_avis_etoile_bouton_bouton);
        assertTrue(jeu.isTipShown("avis"));
        clic(avis, R.id.message_avis_merci_cinq_etoile_bouton_bouton);
        assertFalse(avis.isShowing());
        assertEquals(jeu.getString(R.string.url_google_play_app), shadowOf(app).getNextStartedActivity().getDataString());

        // Two stars: the thank-you page's button writes to the studio.
        jeu.setFeatureSeen("avis", false);
        nouvelleGrille(jeu);
        avis = dialogue();
        clic(avis, R.id.message_avis_etoile_deux_bouton);
        clic(avis, R.id.message_avis_etoile_bouton_bouton);
        clic(avis, R.id.message_avis_merci_bouton_bouton);
        assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void leDefiDuJourEstProposeUneFoisParJourEtOuvreLesDefis() {
        joueur(0);
        ActiviteJeu jeu = demarre();
        // Declined, it lets the game go on, its clock running again.
        clic(dialogue(), R.id.message_defi_du_jour_non_bouton);
        assertTrue(jeu.gameState.elapsed > 0);
        joueur(0);
        // Starting again with the day still 0 offers the challenge again, and the offer writes
        // today's day into setting 27.
        jeu = demarre();
        Dialog defi = dialogue();
        assertTrue(defi.isShowing());
        assertEquals(aujourdhui(), jeu.database.getGridSetting(27).value);
        clic(defi, R.id.message_defi_du_jour_oui_bouton);
        assertFalse(defi.isShowing());
        assertEquals(ActiviteDefi.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A third start, without resetting the day, shows no new offer: the latest dialog is the
        // one already dismissed.
        demarre();
        assertFalse(dialogue().isShowing());
    }

    @Test
    public void lOffreDuPackPremiumSeTermineSansPaiement() {
        joueur(aujourdhui());
        ActiviteJeu jeu = demarre();
        victoires(jeu, 5);
        // Marking the review as seen makes five wins lead to the premium offer rather than the
        // review request.
        jeu.setFeatureSeen("avis", true);
        nouvelleGrille(jeu);
        Dialog offre = dialogue();
        // The purchase does not go through here: the dialog closes, the failure toast appears and
        // the game stays with ads.
        clic(offre, R.id.message_pack_premium_acheter_bouton);
        assertFalse(offre.isShowing());
        assertEquals("Impossible d'effectuer l'achat, retentez plus tard", toast());
        assertFalse(jeu.isAdFree());
    }

    @Test
    public void lInterstitielPasseAvantLActionQuiSeFaitUneFois() {
        joueur(aujourdhui());
        ActiviteJeu jeu = demarre();
        jeu.loadInterstitialAd();
        attend();
        String grille = grille(jeu);
        jeu.findViewById(R.id.jeu_nouvelle_grille_bouton).performClick();
        // The click is made without attend so the state can be checked while the ad is up: the new
        // grid waits as the pending action and the grid is unchanged.
        dialogue().findViewById(R.id.message_nouvelle_grille_jouer_bouton).performClick();
        assertEquals("nouvelle_grille", jeu.getPendingAction());
        assertEquals(grille, grille(jeu));
        // Once the looper runs, the ad is used up, the grid is replaced and the pending action is
        // cleared. A pause and resume afterwards does not replace the grid again.
        attend();
        assertNull(jeu.interstitialAd);
        assertNotEquals(grille, grille = grille(jeu));
        assertEquals("aucune_action", jeu.getPendingAction());
        controleur.pause().resume();
        assertEquals(grille, grille(jeu));
    }

    /**
     * Concatenates the solution digits of cells 1 to 81 (ids start at 1) as a fingerprint of the
     * grid in play.
     */
    private static String grille(ActiviteJeu jeu) {
        StringBuilder solution = new StringBuilder();
        for (int idCase = 1; idCase <= 81; idCase++) {
            solution.append(jeu.database.getCell(idCase).solution);
        }
        return solution.toString();
    }

    @Test
    public void uneMiseAJourDisponibleEstAnnonceeUneFois() {
        joueur(aujourdhui());
        ActiviteJeu jeu = demarre();
        // The update service answers at the start: no store, no update.
        assertEquals(0, jeu.database.getGridSetting(19).value);
        // Only the test's use of it is shown: with a set to 7, the callback stores 7 in setting 19
        // and shows the update toast.
        d4.a_2 info = new d4.a_2();
        info.a = 7;
        info.b = 2;
        info.c = 3;
        new ScoreResultCallback(jeu).a(info);
        attend();
        assertEquals(7, jeu.database.getGridSetting(19).value);
        assertEquals("Une mise à jour est disponible", toast());
        // The same version again is not announced again.
        ShadowToast.reset();
        new ScoreResultCallback(jeu).a(info);
        attend();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void lesBoutonsOuvrentLeursEcransEtLeRetourAppliqueLesReglages() {
        joueur(aujourdhui());
        ActiviteJeu jeu = demarre();
        int[] boutons = {R.id.jeu_menu_bouton, R.id.jeu_statistique_bouton, R.id.jeu_defi_bouton, R.id.jeu_aide_bouton};
        Class<?>[] ecrans = {ActiviteMenu.class, ActiviteStatistique.class, ActiviteDefi.class, ActiviteCommentJouer.class};
        for (int i = 0; i < boutons.length; i++) {
            // getNextStartedActivity pops the started intents one by one, so each pass of the loop
            // sees the intent of its own button.
            jeu.findViewById(boutons[i]).performClick();
            assertEquals(ecrans[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        ActiviteMenu.preferences.edit().putBoolean("chronometre", false).apply();
        // Turning the timer preference off and cycling the lifecycle makes the resumed game hide
        // the timer text.
        controleur.pause().stop().restart().start().resume();
        assertEquals(View.INVISIBLE, jeu.findViewById(R.id.jeu_chronometre_texte).getVisibility());
        ActiviteMenu.setColor("violet");
        controleur.pause().stop().restart().start().resume();
        attend();
        // After the colour change, the lifecycle cycle leaves the controller with a new activity
        // instance, so the activity was recreated.
        assertNotEquals(jeu, controleur.get());
    }
}
