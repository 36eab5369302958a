/*
 * Tests the statistics, how-to-play, personal-data and privacy activities. Tests write rows
 * straight to GameDatabase through ligne and read a stored setting through reglage15, and each
 * helper opens and closes its own connection. The activity is then built, so setup reads those
 * rows. ouvre idles the main looper so that posted work runs before the assertions, and retour
 * checks that each back button finishes its activity.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.LevelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The statistics, how-to-play, personal-data and privacy screens, run as their user does.
 */
@RunWith(RobolectricTestRunner.class)
public class EcransTest {

    private static GameDatabase base() {
        // open comes before initialize, and every caller closes the connection when it is done.
        GameDatabase base = new GameDatabase(RuntimeEnvironment.getApplication());
        base.open();
        base.initialize();
        return base;
    }

    /** Stores a statistics row: games played, games won, total winning time, best score, best time, best streak. */
    private static void ligne(String type, String niveau, int jouees, int gagnees, int tempsTotal, int score, int temps, int serie) {
        GameDatabase base = base();
        // The row fetched for type and level supplies the id that the update below writes back to.
        LevelRecord r = base.getLevelStatistics(type, niveau);
        r.partiesJouees = jouees;
        r.partiesGagnees = gagnees;
        r.tempsTotal = tempsTotal;
        r.meilleurScore = score;
        r.meilleurTemps = temps;
        r.meilleureSerieVictoire = serie;
        base.updateLevelRecord(r.id, r);
        base.close();
    }

    private static <T extends Activity> T ouvre(Class<T> classe) {
        T activite = Robolectric.buildActivity(classe).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activite;
    }

    private static String texte(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static long reglage15() {
        GameDatabase base = base();
        long valeur = base.getGridSetting(15).value;
        base.close();
        return valeur;
    }

    @Test
    public void statistiquesMontrentLesLignesDeLOngletChoisi() {
        // Worked example: 2 wins out of 3 shows 66.7. A best time of 312 s shows 05:12. The
        // average is the total winning time over the games won, 735 / 2 = 367 s, shown as 06:07.
        ligne("standard", "intermediaire", 3, 2, 735, 4210, 312, 2);
        // Worked example: 1 win out of 4 shows 25.0, and 95 s over 1 win shows 01:35.
        ligne("irregulier", "expert", 4, 1, 95, 880, 95, 1);
        ActiviteStatistique a = ouvre(ActiviteStatistique.class);
        assertEquals("4210", texte(a, R.id.statistique_intermediaire_meilleur_score_texte));
        assertEquals("3", texte(a, R.id.statistique_intermediaire_partie_joue_texte));
        assertEquals("2", texte(a, R.id.statistique_intermediaire_partie_gagne_texte));
        assertEquals("66.7", texte(a, R.id.statistique_intermediaire_pourcentage_reussite_texte));
        assertEquals("05:12", texte(a, R.id.statistique_intermediaire_meilleur_temps_texte));
        assertEquals("06:07", texte(a, R.id.statistique_intermediaire_temps_moyen_texte));
        assertEquals("2", texte(a, R.id.statistique_intermediaire_meilleur_serie_victoire_texte));
        assertEquals("0", texte(a, R.id.statistique_expert_partie_joue_texte));

        a.findViewById(R.id.statistique_irregulier_bouton).performClick();
        // The chosen tab is stored in grid setting 15: 2 after the irregular tab and 1 after the
        // standard tab.
        assertEquals(2L, reglage15());
        assertEquals("4", texte(a, R.id.statistique_expert_partie_joue_texte));
        assertEquals("25.0", texte(a, R.id.statistique_expert_pourcentage_reussite_texte));
        assertEquals("01:35", texte(a, R.id.statistique_expert_temps_moyen_texte));
        // On the irregular tab, the standard intermediate row no longer shows, so its label reads
        // 0.
        assertEquals("0", texte(a, R.id.statistique_intermediaire_partie_joue_texte));

        a.findViewById(R.id.statistique_standard_bouton).performClick();
        assertEquals(1L, reglage15());
        assertEquals("3", texte(a, R.id.statistique_intermediaire_partie_joue_texte));
        assertFalse(a.isFinishing());
    }

    @Test
    public void effacerDemandeConfirmationPuisRemetLesLignesAZero() {
        ligne("standard", "debutant", 5, 5, 500, 900, 80, 5);
        ligne("irregulier", "diabolique", 2, 1, 600, 3000, 600, 1);
        ActiviteStatistique a = ouvre(ActiviteStatistique.class);

        // "Non" closes the question and keeps the rows.
        a.findViewById(R.id.statistique_effacer_bouton).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // Clicking "non" closes the dialog and leaves the stored rows untouched.
        question.findViewById(R.id.message_effacer_statistique_non_bouton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertEquals("5", texte(a, R.id.statistique_debutant_partie_joue_texte));

        a.findViewById(R.id.statistique_effacer_bouton).performClick();
        question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.message_effacer_statistique_oui_bouton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertEquals("0", texte(a, R.id.statistique_debutant_partie_joue_texte));
        GameDatabase base = base();
        assertEquals(0, base.getLevelStatistics("standard", "debutant").partiesJouees);
        LevelRecord irregulier = base.getLevelStatistics("irregulier", "diabolique");
        // The score, the played count and the total time of the irregular row are all reset, not
        // only the standard one.
        assertEquals(0, irregulier.partiesJouees + irregulier.meilleurScore + irregulier.tempsTotal);
        base.close();
    }

    @Test
    public void commentJouerEffaceSaPastilleEtMontreSesTextes() {
        ActiviteCommentJouer a = ouvre(ActiviteCommentJouer.class);
        GameDatabase base = base();
        // Opening the screen clears the visible flag of the comment_jouer record.
        assertFalse(base.getGameRecord("comment_jouer").visible);
        base.close();
        assertTrue(texte(a, R.id.comment_jouer_une_grille_de_sudoku_texte).contains("81 cases"));
        assertTrue(texte(a, R.id.la_partie_est_gagnee_quand_texte).startsWith("La partie est gagnée"));
    }

    @Test
    public void chaqueBoutonRetourFermeSonEcran() {
        assertTrue(retour(ActiviteStatistique.class, R.id.statistique_retour_bouton));
        assertTrue(retour(ActiviteCommentJouer.class, R.id.comment_jouer_retour_bouton));
        assertTrue(retour(ActiviteDonneePersonnelle.class, R.id.donnee_personnelle_retour_bouton));
        assertTrue(retour(ActivitePolitiqueConfidentialite.class, R.id.politique_confidentialite_retour_bouton));
    }

    private static boolean retour(Class<? extends Activity> classe, int bouton) {
        Activity a = ouvre(classe);
        a.findViewById(bouton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // finish() is what makes isFinishing true, so true here means the back button closed the
        // screen.
        return a.isFinishing();
    }

    @Test
    public void chiffresDesStatistiques() {
        ActiviteStatistique a = ouvre(ActiviteStatistique.class);
        // No game played: rate and times show as zero.
        assertEquals("0.0", texte(a, R.id.statistique_diabolique_pourcentage_reussite_texte));
        assertEquals("00:00", texte(a, R.id.statistique_diabolique_temps_moyen_texte));
        // The rate is rounded half up to one decimal.
        assertEquals(12.3f, a.getPourcentage(12.25f), 0f);
        assertEquals(12.2f, a.getPourcentage(12.24f), 0f);
        // Minutes are padded to two digits and never split into hours.
        assertEquals("02:05", a.getTemps(125));
        assertEquals("10:00", a.getTemps(600));
        // 3725 s is 62 min 5 s, shown without any hour field.
        assertEquals("62:05", a.getTemps(3725));
    }
}
