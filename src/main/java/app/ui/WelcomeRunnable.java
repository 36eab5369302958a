/*
 * Runs one of two jobs chosen by kind: kind 0 opens a toolbar's overflow menu, and any other kind
 * builds and shows a welcome dialog over the game activity. For the dialog it stops the game
 * timer, marks the welcome as seen and inflates the layout. It then looks up the buttons, images
 * and radio icons of four layouts, preselects the current difficulty, may animate the first layout
 * in, and wires click listeners that receive those views. Two one-element arrays hold the chosen
 * age and level and are shared by the listeners and the cancel listener. The window stays
 * unfocusable while it is shown and copies the activity's system UI visibility.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import android.widget.Toolbar;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

import java.util.Objects;

import app.sudoku.listeners.AgeRatingDialogCancelListener;
import app.sudoku.listeners.AgeSelectionClickListener;
import app.sudoku.listeners.ColorRadioClickListener;
import app.sudoku.listeners.ConfirmRadioListener;
import app.sudoku.listeners.DebutantRadioClickListener;
import app.sudoku.listeners.DifficultyRadioClickListener;
import app.sudoku.listeners.DifficultyRadioListener;
import app.sudoku.listeners.GameDialogClickListener;
import app.sudoku.listeners.IntermediaireRadioClickListener;
import app.sudoku.listeners.ModeRadioClickListener;
import app.sudoku.listeners.ModeRadioClickListener2;
import app.sudoku.listeners.OptionClickListener;
import app.sudoku.listeners.RadioTickListener;
import app.sudoku.listeners.RevealClickListener2;

/**
 * The target's type must match the kind: a Toolbar for 0 and an ActiviteJeu for any other value,
 * or run throws ClassCastException.
 */
public final class WelcomeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public WelcomeRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 is the only special value; every other kind, negatives included, takes the dialog
        // branch.
        switch (this.kind) {
            case 0:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            default:
                ActiviteJeu activiteJeu = (ActiviteJeu) this.target;
                // Before the dialog is built, the game is put into dialog state: a sound plays,
                // the open flag is set, the timer stops and the display refreshes.
                activiteJeu.playSound("notification");
                activiteJeu.dialogOpen = true;
                activiteJeu.stopTimer();
                activiteJeu.updateDisplay();
                // The welcome is marked as seen before any view is built, so it stays recorded
                // even if a later step throws.
                activiteJeu.setFeatureSeen("bienvenue", true);
                // One-element arrays act as mutable cells, so every holder of the same array sees
                // a value written by another. The age starts empty and the level starts at the
                // current menu difficulty.
                String [] ageRating={""};
                String [] levelRating={ActiviteMenu.getDifficultyLevel()};
                View messageView = activiteJeu.getLayoutInflater().inflate(R.layout.message_bienvenue, (ViewGroup) activiteJeu.findViewById(R.id.message_bienvenue));
                // The dialog uses the DialogApparitionHaut style and has no title bar, so the
                // inflated view fills its content.
                Dialog dialog = new Dialog(activiteJeu, R.style.DialogApparitionHaut);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(messageView);
                // A non-cancelable dialog is not dismissed by back or outside touches, so the
                // cancel listener set below runs only on a cancel made from code.
                dialog.setCancelable(false);
                // Each step has a clickable button view and a separate image inside it; the images
                // are the views that get animated and passed to the listeners.
                View merciNextButton = messageView.findViewById(R.id.message_bienvenue_merci_suivant_bouton_bouton);
                View mentionAcceptButton = messageView.findViewById(R.id.message_bienvenue_mention_legale_accepter_bouton_bouton);
                View ageNextButton = messageView.findViewById(R.id.message_bienvenue_age_suivant_bouton_bouton);
                View niveauPlayButton = messageView.findViewById(R.id.message_bienvenue_niveau_jouer_bouton_bouton);
                ImageView ivMerciSmiley = (ImageView) messageView.findViewById(R.id.message_bienvenue_merci_smiley_image);
                ImageView ivMerciButton = (ImageView) messageView.findViewById(R.id.message_bienvenue_merci_suivant_bouton_image);
                ImageView ivMentionButton = (ImageView) messageView.findViewById(R.id.message_bienvenue_mention_legale_accepter_bouton_image);
                ImageView ivAgeButton = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_suivant_bouton_image);
                ImageView ivNiveauButton = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_jouer_bouton_image);
                // The red outline view and the four age radios are passed to every age listener,
                // together with the shared age array.
                View ageBoutonRouge = messageView.findViewById(R.id.message_bienvenue_age_contour_rouge);
                View ageMaBouton = messageView.findViewById(R.id.message_bienvenue_age_ma_bouton);
                View ageTBouton = messageView.findViewById(R.id.message_bienvenue_age_t_bouton);
                View agePgBouton = messageView.findViewById(R.id.message_bienvenue_age_pg_bouton);
                View ageGBouton = messageView.findViewById(R.id.message_bienvenue_age_g_bouton);
                ImageView ageMaBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_ma_image);
                ImageView ageTBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_t_image);
                ImageView agePgBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_pg_image);
                ImageView ageGBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_g_image);
                ImageView ageMaBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_ma_bouton_radio);
                ImageView ageTBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_t_bouton_radio);
                ImageView agePgBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_pg_bouton_radio);
                ImageView ageGBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_age_g_bouton_radio);
                View dificulteDiaboliqueBouton = messageView.findViewById(R.id.message_bienvenue_niveau_diabolique_bouton);
                View dificulteExpertBouton = messageView.findViewById(R.id.message_bienvenue_niveau_expert_bouton);
                View difficulteConfirmeBouton = messageView.findViewById(R.id.message_bienvenue_niveau_confirme_bouton);
                View difficulteIntermediaireBouton = messageView.findViewById(R.id.message_bienvenue_niveau_intermediaire_bouton);
                View dificulteDébutantBouton = messageView.findViewById(R.id.message_bienvenue_niveau_debutant_bouton);
                ImageView difficulteDiaboliqueBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_diabolique_image);
                ImageView dificulteExpertBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_expert_image);
                ImageView difficulteConfirmeBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_confirme_image);
                ImageView difficulteIntermediaireBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_intermediaire_image);
                ImageView dificulteDébutantBoutonImage = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_debutant_image);
                ImageView difficulteDiaboliqueBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_diabolique_bouton_radio);
                ImageView dificulteExpertBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_expert_bouton_radio);
                ImageView difficulteConfirmeBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_confirme_bouton_radio);
                ImageView difficulteIntermediaireBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_intermediaire_bouton_radio);
                ImageView dificulteDébutantBoutonRadio = (ImageView) messageView.findViewById(R.id.message_bienvenue_niveau_debutant_bouton_radio);
                // The merci and mention layouts go to the first button's listener, mention and age
                // to the second, and age and niveau to the age step's next button.
                View merciLayout = messageView.findViewById(R.id.message_bienvenue_merci_layout);
                View mentionLayout = messageView.findViewById(R.id.message_bienvenue_mention_legale_layout);
                View ageLayout = messageView.findViewById(R.id.message_bienvenue_age_layout);
                View niveauLayout = messageView.findViewById(R.id.message_bienvenue_niveau_layout);
                // Exactly one level radio is switched on to match the stored difficulty. An
                // unknown value falls back to intermediaire, the same as the explicit case, and a
                // null value would throw NullPointerException in the string switch.
                switch (ActiviteMenu.getDifficultyLevel()) {
                    case "diabolique": {
                        difficulteDiaboliqueBoutonRadio.setImageResource(R.drawable.ic_bouton_radio_on);
                        break;
                    }
                    case "debutant": {
                        dificulteDébutantBoutonRadio.setImageResource(R.drawable.ic_bouton_radio_on);
                        break;
                    }
                    case "confirme": {
                        difficulteConfirmeBoutonRadio.setImageResource(R.drawable.ic_bouton_radio_on);
                        break;
                    }
                    case "expert": {
                        dificulteExpertBoutonRadio.setImageResource(R.drawable.ic_bouton_radio_on);
                        break;
                    }
                    case "intermediaire": {
                        difficulteIntermediaireBoutonRadio.setImageResource(R.drawable.ic_bouton_radio_on);
                        break;
                    }
                    default: {
                        difficulteIntermediaireBoutonRadio.setImageResource(R.drawable.ic_bouton_radio_on);
                        break;
                    }
                }
                // Only the "toute" setting animates; otherwise the smiley and the button keep the
                // alpha and scale set by the layout.
                if (ActiviteMenu.getAnimation().equals("toute")) {
                    OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
                    // Start values are fully transparent for both, with the smiley at 40% size and
                    // the button at zero size, so each grows to full size while fading in.
                    ivMerciSmiley.setAlpha(0.0f);
                    ivMerciButton.setAlpha(0.0f);
                    ivMerciSmiley.setScaleX(0.4f);
                    ivMerciSmiley.setScaleY(0.4f);
                    ivMerciButton.setScaleX(0.0f);
                    ivMerciButton.setScaleY(0.0f);
                    // Both animations run for 400 ms with the same overshoot interpolator, which
                    // passes 1.0 and then settles back. The button's 600 ms delay starts it 100 ms
                    // after the smiley's 500 ms. setListener(null) drops any listener left on the
                    // view's reused animator.
                    AnimationHelper.animateAlphaScale(ivMerciSmiley.animate(), 1.0f, 1.0f, 1.0f).setDuration(400L).setStartDelay(500).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                    AnimationHelper.animateAlphaScale(ivMerciButton.animate(), 1.0f, 1.0f, 1.0f).setDuration(400L).setStartDelay(600).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                }
                // The first button's listener gets its own layout, the next layout and the mention
                // button image.
                merciNextButton.setOnClickListener(new OptionClickListener(activiteJeu, merciLayout, mentionLayout, ivMentionButton, 0));
                // Besides the two layouts, the mention step's listener receives the four age
                // images and the age next-button image.
                mentionAcceptButton.setOnClickListener(new RevealClickListener2(activiteJeu, mentionLayout, ageLayout, ageMaBoutonImage, ageTBoutonImage, agePgBoutonImage, ageGBoutonImage, ivAgeButton));
                // Each age button has its own listener class, but all four get the same radios,
                // outline view and age array, so whatever one writes to the array is visible to
                // the others.
                ageMaBouton.setOnClickListener(new RadioTickListener(activiteJeu,ageMaBoutonRadio,ageTBoutonRadio,agePgBoutonRadio,ageGBoutonRadio,ageBoutonRouge,ageRating));
                ageTBouton.setOnClickListener(new ColorRadioClickListener(activiteJeu,ageMaBoutonRadio,ageTBoutonRadio,agePgBoutonRadio,ageGBoutonRadio,ageBoutonRouge,ageRating));
                agePgBouton.setOnClickListener(new ModeRadioClickListener(activiteJeu,ageMaBoutonRadio,ageTBoutonRadio,agePgBoutonRadio,ageGBoutonRadio,ageBoutonRouge,ageRating));
                ageGBouton.setOnClickListener(new DifficultyRadioClickListener(activiteJeu,ageMaBoutonRadio,ageTBoutonRadio,agePgBoutonRadio,ageGBoutonRadio,ageBoutonRouge,ageRating));
                // The age step's next button reads the same age array and also receives the five
                // level images, the play button image and the outline view.
                ageNextButton.setOnClickListener(new AgeSelectionClickListener(activiteJeu,ageRating, ageLayout, niveauLayout, difficulteDiaboliqueBoutonImage, dificulteExpertBoutonImage, difficulteConfirmeBoutonImage, difficulteIntermediaireBoutonImage, dificulteDébutantBoutonImage, ivNiveauButton, ageBoutonRouge));
                // The five level listeners mirror the age ones: each gets all five level radios
                // and the shared level array.
                dificulteDiaboliqueBouton.setOnClickListener(new ModeRadioClickListener2(activiteJeu,difficulteDiaboliqueBoutonRadio,dificulteExpertBoutonRadio,difficulteConfirmeBoutonRadio,difficulteIntermediaireBoutonRadio,dificulteDébutantBoutonRadio,levelRating));
                dificulteExpertBouton.setOnClickListener(new DifficultyRadioListener(activiteJeu,difficulteDiaboliqueBoutonRadio,dificulteExpertBoutonRadio,difficulteConfirmeBoutonRadio,difficulteIntermediaireBoutonRadio,dificulteDébutantBoutonRadio,levelRating));
                difficulteConfirmeBouton.setOnClickListener(new ConfirmRadioListener(activiteJeu,difficulteDiaboliqueBoutonRadio,dificulteExpertBoutonRadio,difficulteConfirmeBoutonRadio,difficulteIntermediaireBoutonRadio,dificulteDébutantBoutonRadio,levelRating));
                difficulteIntermediaireBouton.setOnClickListener(new IntermediaireRadioClickListener(activiteJeu,difficulteDiaboliqueBoutonRadio,dificulteExpertBoutonRadio,difficulteConfirmeBoutonRadio,difficulteIntermediaireBoutonRadio,dificulteDébutantBoutonRadio,levelRating));
                dificulteDébutantBouton.setOnClickListener(new DebutantRadioClickListener(activiteJeu,difficulteDiaboliqueBoutonRadio,dificulteExpertBoutonRadio,difficulteConfirmeBoutonRadio,difficulteIntermediaireBoutonRadio,dificulteDébutantBoutonRadio,levelRating));
                // The play button's listener holds the dialog itself, with 1 as its last argument.
                niveauPlayButton.setOnClickListener(new GameDialogClickListener(activiteJeu, dialog, 1));
                // The cancel listener gets both arrays, so it sees whatever age and level the step
                // listeners left in them.
                dialog.setOnCancelListener(new AgeRatingDialogCancelListener(activiteJeu,ageRating,levelRating));
                Window window = dialog.getWindow();
                // Fails fast with a NullPointerException here if the dialog has no window.
                Objects.requireNonNull(window);
                // Showing the dialog unfocusable stops it from taking
                // focus and changing the system bars while it appears.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                // Copying the activity's visibility flags makes the dialog's system bars match the
                // game screen.
                dialog.getWindow().getDecorView().setSystemUiVisibility(activiteJeu.getWindow().getDecorView().getSystemUiVisibility());
                // The flag is cleared only after showing and copying, so the dialog regains focus
                // and key input once its bars already match.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                return;
        }
    }
}
