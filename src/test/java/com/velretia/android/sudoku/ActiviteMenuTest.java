/*
 * Drives the settings screen the way a user does. ouvre() builds ActiviteMenu into the shared
 * field controleur, and clique() finds the row whose XML onClick names a handler, clicks it, and
 * returns the latest dialog. option() then clicks a choice in that dialog. Assertions read back
 * ActiviteMenu's static getters, the rows' icons and labels, and the theme or orientation of the
 * current activity. One test moves between the game screen and the menu to check left-handed
 * mirroring. attend() runs two seconds of main-looper time after each click so posted work and
 * dismissals can finish.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The settings menu run as its user does: each row is the view whose android:onClick names the
 * handler, and each dialog option is clicked in the dialog the row opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiviteMenuTest {

    /**
     * Set by ouvre() and read by menu(), so every helper needs ouvre() called first; the
     * recreation test relies on get() giving the new instance after the screen recreates itself.
     */
    private ActivityController<ActiviteMenu> controleur;

    @Test
    public void leMenuBasculeUneOptionEtEnregistreLeChoixDUnDialogue() {
        ouvre();
        // The chronometer row is a toggle: one click turns it off and changes the switch icon.
        clique("activiteMenu_setChronometre");
        assertFalse(ActiviteMenu.isChronometer());
        assertEquals(R.drawable.ic_switch_off, image(menu().findViewById(R.id.menu_chronometre_switch)));

        Dialog dialogue = clique("activiteMenu_setNiveauDifficulte");
        // The default difficulty is intermediate, shown by its radio icon being on.
        assertEquals(R.drawable.ic_bouton_radio_on,
                image(dialogue.findViewById(R.id.message_preference_niveau_difficulte_intermediaire_bouton_radio)));
        option(dialogue, R.id.message_preference_niveau_difficulte_expert);
        // Choosing an option saves it, closes the dialog and updates the row's label.
        assertFalse(dialogue.isShowing());
        assertEquals("expert", ActiviteMenu.getDifficultyLevel());
        assertEquals(menu().getString(R.string.Expert), texte(R.id.menu_niveau_difficulte_texte));
    }

    @Test
    public void unBoutonFermerNEnregistreRienEtChaqueOptionEnregistreLaSienne() {
        ouvre();
        // The fermer buttons close without saving, so the defaults remain: intermediate, automatic
        // orientation and age range G.
        option(clique("activiteMenu_setNiveauDifficulte"), R.id.message_preference_niveau_difficulte_fermer_bouton);
        option(clique("activiteMenu_setTrancheAge"), R.id.message_preference_tranche_age_fermer_bouton);
        assertEquals("intermediaire", ActiviteMenu.getDifficultyLevel());
        assertEquals("automatique", ActiviteMenu.getOrientation());
        assertEquals("G", ActiviteMenu.getAgeRange());

        option(clique("activiteMenu_setTrancheAge"), R.id.message_preference_tranche_age_ma);
        assertEquals("MA", ActiviteMenu.getAgeRange());
        // Choosing gaucher and then droitier checks that the second choice overwrites the first.
        option(clique("activiteMenu_setDroitierGaucher"), R.id.message_preference_droitier_gaucher_gaucher);
        option(clique("activiteMenu_setDroitierGaucher"), R.id.message_preference_droitier_gaucher_droitier);
        assertEquals("droitier", ActiviteMenu.getHandedness());
        assertEquals(menu().getString(R.string.Droitier), texte(R.id.menu_droitier_gaucher_texte));
        option(clique("activiteMenu_setAnimation"), R.id.message_preference_animation_reduite);
        option(clique("activiteMenu_setNotification"), R.id.message_preference_notification_aucune);
        assertEquals("reduite", ActiviteMenu.getAnimation());
        assertEquals("aucune", ActiviteMenu.getNotification());
    }

    @Test
    public void laMainGaucheMetLesCommandesDuJeuEnMiroir() {
        MessagesJeuTest.joueur(MessagesJeuTest.aujourdhui());
        // The game screen is built first, paused while the menu is open, and resumed afterwards,
        // as happens when moving between screens.
        ActivityController<ActiviteJeu> jeu = Robolectric.buildActivity(ActiviteJeu.class).setup();
        attend();
        View un = jeu.get().findViewById(R.id.jeu_chiffre_1), neuf = jeu.get().findViewById(R.id.jeu_chiffre_9);
        View nouvelle = jeu.get().findViewById(R.id.jeu_nouvelle_grille_bouton), theme = jeu.get().findViewById(R.id.jeu_theme_sombre_bouton);
        // Right-handed is the default: digit 1 sits left of 9, and the new-grid button sits left
        // of the dark-theme button.
        assertTrue(un.getLeft() < neuf.getLeft() && nouvelle.getLeft() < theme.getLeft());
        for (int main : new int[]{R.id.message_preference_droitier_gaucher_gaucher, R.id.message_preference_droitier_gaucher_droitier}) {
            // The same view objects are measured after the return, so the game must rearrange its
            // existing views in place.
            jeu.pause().stop();
            ouvre();
            option(clique("activiteMenu_setDroitierGaucher"), main);
            // The menu is paused and stopped before the game resumes, so only one screen is in the
            // foreground at a time.
            controleur.pause().stop();
            jeu.restart().start().resume();
            attend();
            boolean gaucher = main == R.id.message_preference_droitier_gaucher_gaucher;
            // Left-handed reverses both pairs, and choosing right-handed afterwards restores them.
            assertEquals(gaucher, un.getLeft() > neuf.getLeft());
            assertEquals(gaucher, nouvelle.getLeft() > theme.getLeft());
        }
    }

    @Test
    public void lesViesEtLOrientationAgissentAussitotSurLEcran() {
        ouvre();
        View ligneErreur = menu().findViewById(R.id.menu_erreur_layout);
        // The errors row starts disabled; toggling lives enables it at once, without reopening the
        // screen.
        assertFalse(ligneErreur.isEnabled());
        clique("activiteMenu_setVie");
        assertTrue(ligneErreur.isEnabled());
        clique("activiteMenu_setErreur");
        // Error display is on by default, and one click on its row turns it off.
        assertFalse(ActiviteMenu.isErrorShown());

        option(clique("activiteMenu_setOrientation"), R.id.message_preference_orientation_portrait);
        assertEquals("portrait", ActiviteMenu.getOrientation());
        // The chosen orientation applies to the menu itself straight away.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, menu().getRequestedOrientation());
    }

    @Test
    public void laCouleurEtLeThemeSombreRecreentLEcranDansLeNouveauTheme() {
        ouvre();
        ActiviteMenu avant = menu();
        option(clique("activiteMenu_setCouleur"), R.id.message_preference_couleur_violet);
        // A new color recreates the screen, so menu() returns another instance whose theme's
        // colorPrimary is the violet.
        assertNotSame(avant, menu());
        assertEquals(menu().violetColor, attribut(android.R.attr.colorPrimary));
        avant = menu();
        option(clique("activiteMenu_setCouleur"), R.id.message_preference_couleur_violet);
        // Choosing the color already in use keeps the same instance, so nothing is recreated.
        assertSame(avant, menu());

        int violetClair = menu().violetColor;
        option(clique("activiteMenu_setThemeSombre"), R.id.message_preference_theme_sombre_active);
        assertEquals("active", ActiviteMenu.getDarkTheme());
        // The dark theme resolves violetColor to a value different from the light theme's.
        assertTrue(violetClair != menu().violetColor);
    }

    @Test
    public void lesLiensOuvrentLeursEcransEtEffacentLesPastilles() {
        ouvre();
        int[] pastilles = {R.id.menu_comment_jouer_pastille, R.id.menu_statistiques_pastille,
                R.id.menu_partager_pastille, R.id.menu_decouvrir_pastille, R.id.menu_facebook_pastille};
        for (int pastille : pastilles) {
            // Every badge is visible before any link has been opened.
            assertEquals(View.VISIBLE, menu().findViewById(pastille).getVisibility());
        }
        // Each pair holds a handler name and its expected target: a class name for in-app screens,
        // or an intent action for outside ones.
        String[][] liens = {
                {"activiteMenu_lanceActiviteCommentJouer", ActiviteCommentJouer.class.getName()},
                {"activiteMenu_lanceActiviteStatistique", ActiviteStatistique.class.getName()},
                {"activiteMenu_lanceActiviteDonneePersonnelle", ActiviteDonneePersonnelle.class.getName()},
                {"activiteMenu_lanceActivitePolitiqueConfidentialite", ActivitePolitiqueConfidentialite.class.getName()},
                {"activiteMenu_PartagerJeu", Intent.ACTION_CHOOSER},
                {"activiteMenu_EnvoiMail", Intent.ACTION_SEND},
                {"activiteMenu_VoirSiteWeb", Intent.ACTION_VIEW},
                {"activiteMenu_VoirPageFacebook", Intent.ACTION_VIEW},
                {"activiteMenu_DecouvrirPlusDeJeux", Intent.ACTION_VIEW}};
        Application app = RuntimeEnvironment.getApplication();
        for (String[] lien : liens) {
            clique(lien[0]);
            // getNextStartedActivity takes started intents in order, so each click must start
            // exactly one activity or the pairs fall out of step.
            Intent intention = shadowOf(app).getNextStartedActivity();
            // The click's handler name is the message, and the intent is matched by its component
            // class when it has one, or else by its action.
            assertEquals(lien[0], lien[1],
                    intention.getComponent() != null ? intention.getComponent().getClassName() : intention.getAction());
        }
        // The badges are checked after a pause and resume, when the screen shows them again.
        controleur.pause().resume();
        attend();
        for (int pastille : pastilles) {
            assertEquals(View.INVISIBLE, menu().findViewById(pastille).getVisibility());
        }
    }

    private void ouvre() {
        controleur = Robolectric.buildActivity(ActiviteMenu.class).setup();
        attend();
    }

    private ActiviteMenu menu() {
        return controleur.get();
    }

    /** Clicks the row whose android:onClick names the handler, and returns the latest dialog. */
    private Dialog clique(String gestionnaire) {
        // The search starts from the decor view, so rows anywhere in the window are found; an
        // unknown handler name gives null and the click then throws.
        ligne(menu().getWindow().getDecorView(), gestionnaire).performClick();
        attend();
        // Returns the latest dialog even if the row opened none, which may be a dialog left from
        // an earlier click.
        return ShadowDialog.getLatestDialog();
    }

    private void option(Dialog dialogue, int id) {
        dialogue.findViewById(id).performClick();
        attend();
    }

    private static View ligne(View vue, String gestionnaire) {
        // Reads View's private listener fields by reflection; a view that never had a listener has
        // a null mListenerInfo.
        Object ecouteurs = ReflectionHelpers.getField(vue, "mListenerInfo");
        Object ecouteur = ecouteurs == null ? null : ReflectionHelpers.getField(ecouteurs, "mOnClickListener");
        // An XML android:onClick installs a DeclaredOnClickListener that keeps the handler name in
        // mMethodName, so the row is found without knowing its id.
        if (ecouteur != null && ecouteur.getClass().getSimpleName().equals("DeclaredOnClickListener")
                && gestionnaire.equals(ReflectionHelpers.getField(ecouteur, "mMethodName"))) {
            return vue;
        }
        // Searches depth-first and returns the first match in child order.
        if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                View trouvee = ligne(((ViewGroup) vue).getChildAt(i), gestionnaire);
                if (trouvee != null) {
                    return trouvee;
                }
            }
        }
        return null;
    }

    private static void attend() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int image(View vue) {
        // Returns the resource id the drawable was created from, so icons are compared by id.
        return shadowOf(((ImageView) vue).getDrawable()).getCreatedFromResId();
    }

    private String texte(int id) {
        return ((TextView) menu().findViewById(id)).getText().toString();
    }

    private int attribut(int attr) {
        TypedValue valeur = new TypedValue();
        // With resolveRefs true the lookup follows references, so data holds the final color
        // value.
        menu().getTheme().resolveAttribute(attr, valeur, true);
        return valeur.data;
    }
}
