/*
 * Builds, wires and shows one of two modal dialogs over the game activity. Each branch raises the
 * game's dialogOpen flag, inflates a layout into a non-cancelable, untitled Dialog, configures its
 * views, and attaches click and cancel listeners from this package. The guide has three pages
 * (presentation, objective, digit input) linked by page buttons, and anything above "debutant"
 * opens straight on the input page. The recharge offer stamps a grid setting with the current
 * time, then creates a 5-second countdown. That countdown starts at once, or is handed to the
 * listener on the final entrance animation.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

import java.util.Objects;

/**
 * A {@link Runnable} that builds and shows one of {@link ActiviteJeu}'s dialogs. The
 * {@code kind} discriminator selects the dialog: {@code 0} is the "how to play"
 * presentation/objective/input guide, any other value is the hint-recharge offer with a
 * 5-second countdown timer.
 */
public final class GameMessageDialog implements Runnable {

    /**
     * 0 selects the how-to-play guide; every other value selects the hint-recharge offer.
     */
    public final int kind;
    public final ActiviteJeu game;

    public GameMessageDialog(ActiviteJeu game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                this.game.playSound("notification");
                this.game.updateDisplay();
                // Raised before any layout work; nothing in this branch lowers it again.
                this.game.dialogOpen = true;
                // On small or short screens the stored orientation preference is overwritten with
                // portrait before applyOrientation runs; on other screens the existing preference
                // is just reapplied.
                if (this.game.isSmallScreen(this.game) || this.game.isShortScreen(this.game)) {
                    ActiviteMenu.setOrientation("portrait");
                }
                this.game.applyOrientation();
                // The guide is marked as seen as soon as it opens, not when the player finishes
                // it.
                this.game.setFeatureSeen("comment_jouer", true);
                View layout = this.game.getLayoutInflater().inflate(R.layout.message_comment_jouer, (ViewGroup) this.game.findViewById(R.id.message_comment_jouer));
                Dialog dialog = new Dialog(this.game, R.style.DialogApparitionHaut);
                // Requested before setContentView, or the platform throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(layout);
                // Back presses and outside touches do not close it; closing is left to the button
                // listeners.
                dialog.setCancelable(false);
                View presentationNextButton = layout.findViewById(R.id.message_comment_jouer_presentation_jeu_suivant_bouton_bouton);
                View goalPreviousButton = layout.findViewById(R.id.message_comment_jouer_but_du_jeu_precedent_bouton_bouton);
                View goalNextButton = layout.findViewById(R.id.message_comment_jouer_but_du_jeu_suivant_bouton_bouton);
                View inputPreviousButton = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_precedent_bouton_bouton);
                View inputPlayButton = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_jouer_bouton_bouton);
                View presentationGrid = layout.findViewById(R.id.message_comment_jouer_presentation_jeu_grille);
                ImageView presentationNextImage = layout.findViewById(R.id.message_comment_jouer_presentation_jeu_suivant_bouton_image);
                ImageView goalPreviousImage = layout.findViewById(R.id.message_comment_jouer_but_du_jeu_precedent_bouton_image);
                ImageView goalNextImage = layout.findViewById(R.id.message_comment_jouer_but_du_jeu_suivant_bouton_image);
                View inputGrid = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_grille);
                View inputEntry = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_saisie);
                ImageView inputPreviousImage = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_precedent_bouton_image);
                ImageView inputPlayImage = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_jouer_bouton_image);
                View presentationLayout = layout.findViewById(R.id.message_comment_jouer_presentation_jeu_layout);
                View goalLayout = layout.findViewById(R.id.message_comment_jouer_but_du_jeu_layout);
                View inputLayout = layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_layout);
                TextView gridContainsText = layout.findViewById(R.id.message_comment_jouer_une_grille_de_sudoku_contient_texte);
                TextView gameWonWhenText = layout.findViewById(R.id.message_comment_jouer_la_partie_est_gagnee_quand_texte);
                gridContainsText.setText(Html.fromHtml(this.game.getResources().getString(R.string.Une_grille_de_sudoku_contient)));
                gameWonWhenText.setText(Html.fromHtml(this.game.getResources().getString(R.string.La_partie_est_gagnee_quand)));
                // Any level other than "debutant" skips the first two pages. Only the input page
                // shows, and its spacer and previous button are hidden, so there is no way back to
                // the objective page.
                if (!ActiviteMenu.getDifficultyLevel().equals("debutant")) {
                    presentationLayout.setVisibility(View.GONE);
                    goalLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.message_comment_jouer_saisie_des_chiffres_espace).setVisibility(View.GONE);
                    inputPreviousButton.setVisibility(View.GONE);
                }
                // With any animation setting other than "toute", the views keep their inflated
                // alpha and scale.
                if (ActiviteMenu.getAnimation().equals("toute")) {
                    if (presentationLayout.getVisibility() == View.VISIBLE) {
                        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
                        // Each view starts invisible, the grid at 60% size and the button image at
                        // 0%. It then grows to full size with an overshoot over 400 ms, the grid
                        // after 600 ms and the button after 700 ms, so the button lands 100 ms
                        // behind the grid.
                        presentationGrid.setAlpha(0.0f);
                        presentationNextImage.setAlpha(0.0f);
                        presentationGrid.setScaleX(0.6f);
                        presentationGrid.setScaleY(0.6f);
                        presentationNextImage.setScaleX(0.0f);
                        presentationNextImage.setScaleY(0.0f);
                        presentationGrid.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(600).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                        presentationNextImage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(700).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                    } else if (inputLayout.getVisibility() == View.VISIBLE) {
                        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
                        inputGrid.setAlpha(0.0f);
                        inputEntry.setAlpha(0.0f);
                        inputPlayImage.setAlpha(0.0f);
                        inputGrid.setScaleX(0.6f);
                        inputGrid.setScaleY(0.6f);
                        inputEntry.setScaleX(0.6f);
                        inputEntry.setScaleY(0.6f);
                        inputPlayImage.setScaleX(0.0f);
                        inputPlayImage.setScaleY(0.0f);
                        // The start delays are staggered at 600, 700 and 800 ms, so the grid, then
                        // the entry area, then the play button appear.
                        inputGrid.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(600).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                        inputEntry.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(700).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                        inputPlayImage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(800).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                    }
                }
                // Each page listener receives two page layouts followed by views that belong to
                // the second layout, the page its button leads to.
                presentationNextButton.setOnClickListener(new ScaleRevealClickListener(this.game, presentationLayout, goalLayout, goalPreviousImage, goalNextImage));
                goalPreviousButton.setOnClickListener(new RevealClickListener(this.game, goalLayout, presentationLayout, presentationGrid, presentationNextImage));
                goalNextButton.setOnClickListener(new MessageAnimClickListener(this.game, goalLayout, inputLayout, inputGrid, inputEntry, inputPreviousImage, inputPlayImage));
                inputPreviousButton.setOnClickListener(new FadeRevealClickListener(this.game, inputLayout, goalLayout, goalPreviousImage, goalNextImage));
                inputPlayButton.setOnClickListener(new MultiPurposeClickListener(this.game, dialog, 1));
                dialog.setOnCancelListener(new GameCancelListener2(this.game, layout, 1));
                // The window is made non-focusable before show() and the flag is cleared after.
                // Between those steps, its decor view copies the activity's system UI visibility
                // flags, so the dialog carries the same bar state before it can take focus.
                Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(this.game.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                return;
            }
            default: {
                // The selection is changed before updateDisplay so the repaint already reflects
                // it.
                this.game.setSelectedCell(-1);
                this.game.updateDisplay();
                this.game.dialogOpen = true;
                this.game.playSound("notification");
                // A missing setting row is skipped; otherwise its value is overwritten with the
                // current time and saved under its own id.
                GridSetting setting = this.game.database.getGridSetting(49);
                if (setting != null) {
                    setting.value = this.game.getCurrentTime();
                    this.game.database.updateGridSetting(setting.id, setting);
                }
                // The same array object goes to both the countdown timer and the cancel listener,
                // so a write to result[0] by either is seen by the other.
                int[] result = {0};
                View layout = this.game.getLayoutInflater().inflate(R.layout.message_interstitielle_rechargement_indice, (ViewGroup) this.game.findViewById(R.id.message_interstitielle_rechargement_indice));
                Dialog dialog = new Dialog(this.game, R.style.DialogApparitionHaut);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(layout);
                dialog.setCancelable(false);
                View noButton = layout.findViewById(R.id.message_interstitielle_rechargement_indice_non_bouton);
                View countdownLayout = layout.findViewById(R.id.message_interstitielle_rechargement_indice_decompte_layout);
                ImageView countdownImage = layout.findViewById(R.id.message_interstitielle_rechargement_indice_decompte_image);
                TextView countdownText = layout.findViewById(R.id.message_interstitielle_rechargement_indice_decompte_texte);
                View imageLayout = layout.findViewById(R.id.message_interstitielle_rechargement_indice_image_layout);
                TextView badgeText = layout.findViewById(R.id.message_interstitielle_rechargement_indice_pastille_texte);
                // Only a count of exactly 2 swaps in the two-hint title and message. The badge
                // text changes too only while the image layout is visible, and any other count
                // keeps the layout's own texts.
                if (this.game.getHintRechargeCount() == 2) {
                    TextView titleText = layout.findViewById(R.id.message_interstitielle_rechargement_indice_titre);
                    TextView messageText = layout.findViewById(R.id.message_interstitielle_rechargement_indice_texte);
                    if (imageLayout.getVisibility() == View.VISIBLE) badgeText.setText(R.string.signe_plus_deux);
                    titleText.setText(R.string.Gagnez_deux_indices);
                    messageText.setText(R.string.Gagnez_deux_indices_en_regardant_une_video);
                }
                // 5000 ms total with a 1000 ms tick, giving one tick per second over five seconds;
                // it is created here but not started.
                CountDownTimer countdownDialogTimer = new CountdownDialogTimer(this.game, 5000, 1000, countdownText, countdownLayout, countdownImage, result, dialog);
                // With animations on, this branch never calls start(); the timer is passed to
                // HintAnimationListener instead.
                if (ActiviteMenu.getAnimation().equals("toute")) {
                    ImageView hintImage = layout.findViewById(R.id.message_interstitielle_rechargement_indice_indice_image);
                    View badgeLayout = layout.findViewById(R.id.message_interstitielle_rechargement_indice_pastille_layout);
                    ImageView noImage = layout.findViewById(R.id.message_interstitielle_rechargement_indice_non_image);
                    OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
                    noImage.setAlpha(0.0f);
                    countdownImage.setAlpha(0.0f);
                    noImage.setScaleX(0.0f);
                    noImage.setScaleY(0.0f);
                    countdownImage.setScaleX(0.0f);
                    countdownImage.setScaleY(0.0f);
                    // The hint image and badge are animated only while their layout is visible;
                    // otherwise they keep their inflated alpha and scale.
                    if (imageLayout.getVisibility() == View.VISIBLE) {
                        hintImage.setAlpha(0.0f);
                        badgeLayout.setAlpha(0.0f);
                        hintImage.setScaleX(0.0f);
                        hintImage.setScaleY(0.0f);
                        badgeLayout.setScaleX(0.0f);
                        badgeLayout.setScaleY(0.0f);
                        hintImage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(500).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                    }
                    noImage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(600).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                    HintAnimationListener hintAnimationListener = new HintAnimationListener(this.game, countdownDialogTimer);
                    // The listener goes on whichever animation ends last. Without the image
                    // layout, that is the countdown image at 700 + 400 = 1100 ms. With it, that is
                    // the badge at 1200 + 400 = 1600 ms, which ends after the countdown image.
                    if (imageLayout.getVisibility() != View.VISIBLE) {
                        countdownImage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(700).setInterpolator(overshootInterpolator).setListener(hintAnimationListener).withLayer().start();
                    } else {
                        countdownImage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(700).setInterpolator(overshootInterpolator).setListener(null).withLayer().start();
                        badgeLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).setStartDelay(1200).setInterpolator(overshootInterpolator).setListener(hintAnimationListener).withLayer().start();
                    }
                } else {
                    countdownDialogTimer.start();
                }
                // The no button stops the countdown before cancelling the dialog, so the timer
                // does not keep ticking after the dialog closes.
                noButton.setOnClickListener(new TimerDialogCancelListener(this.game, countdownDialogTimer, dialog));
                dialog.setOnCancelListener(new DialogCancelListener(this.game, result, 1));
                // This is the same focus sequence as the guide, so this dialog also copies the
                // activity's system UI visibility before taking focus.
                Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(this.game.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                return;
            }
        }
    }
}
