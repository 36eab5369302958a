/*
 * Opens the life recharge dialog over the game. Before the dialog is built, it plays the
 * notification sound, updates the display, marks dialogOpen and stops the timer, so the game stays
 * paused while the dialog is up. The dialog is inflated and created through DialogFactory, and its
 * close, no and yes buttons get their listeners. The cancel listener shares the popupOpen holder
 * with the yes listener. Entry animations run only when the animation preference is "toute". The
 * window is then made non-focusable, shown and handed to DialogPresenter.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import ad.container.PairedScaleHelper;
import app.animation.AnimationSequencer;
import app.animation.FadeOutAnimationHelper;
import app.runtime.DialogFactory;
import app.ui.DialogPresenter;
import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

import java.util.Objects;

/**
 * Runnable showing the life recharge dialog in ActiviteJeu.
 */
public final class LifeRechargeDialogRunnable implements Runnable {

    public final ActiviteJeu game;

    public LifeRechargeDialogRunnable(ActiviteJeu game) {
        this.game = game;
    }

    @Override
    public void run() {
        ActiviteJeu jeu = game;
        jeu.playSound("notification");
        jeu.updateDisplay();
        jeu.dialogOpen = true;
        jeu.stopTimer();
        // Single-slot holder passed to both the yes listener and the cancel listener, so a value
        // written by one is visible to the other.
        int[] popupOpen = {0};
        View vMessage = jeu.getLayoutInflater().inflate(R.layout.message_rechargement_vie, (ViewGroup) jeu.findViewById(R.id.message_rechargement_vie));
        Dialog dMessage = DialogFactory.createDialog(jeu, R.style.DialogApparitionHaut, Window.FEATURE_NO_TITLE, vMessage, true);
        View messageFermer = vMessage.findViewById(R.id.message_rechargement_vie_fermer_bouton);
        View messageNon = vMessage.findViewById(R.id.message_rechargement_vie_non_bouton);
        View messageOui = vMessage.findViewById(R.id.message_rechargement_vie_oui_bouton);
        ImageView imageVie = (ImageView) vMessage.findViewById(R.id.message_rechargement_vie_vie_image);
        // Both start at 0 and change only in the "toute" branch; with any other animation setting,
        // the views keep their inflated state with no entry animations.
        int duration0 = 0;
        int delay = 0;
        if (ActiviteMenu.getAnimation().equals("toute")) {
            ImageView imageMessageFermer = (ImageView) vMessage.findViewById(R.id.message_rechargement_vie_fermer_image);
            ImageView imageMessageNon = (ImageView) vMessage.findViewById(R.id.message_rechargement_vie_non_image);
            ImageView imageMessageOui = (ImageView) vMessage.findViewById(R.id.message_rechargement_vie_oui_image);
            OvershootInterpolator overshootInterpolator = FadeOutAnimationHelper.fadeOutBoth(imageMessageFermer, 0.0f, imageMessageNon, 0.0f);
            FadeOutAnimationHelper.fadeOutPair(imageMessageOui, 0.0f, imageMessageFermer, 0.0f, 0.0f);
            GameUtils.setScales(imageMessageNon, 0.0f, 0.0f, imageMessageOui, 0.0f);
            // The first delayed animation, 400 ms long with the overshoot interpolator, starts at
            // 500 ms.
            SdkVersionProvider.startDelayedAnimation(PairedScaleHelper.scaleAndAppear(imageMessageOui, 0.0f, imageMessageFermer, 1.0f, 1.0f).scaleY(1.0f).setDuration(400), 500, overshootInterpolator, null);
            // Only a visible life image gets its own pop-in, which
            // pushes the later buttons back by 100 ms.
            if (imageVie.getVisibility() == View.VISIBLE) {
                // The life image is first hidden and shrunk to 0, then animated back to full
                // opacity and scale over 400 ms, starting at 600 ms.
                imageVie.setAlpha(0.0f);
                imageVie.setScaleX(0.0f);
                imageVie.setScaleY(0.0f);
                SdkVersionProvider.startDelayedAnimation(ViewScaleDurationHelper.scaleAndSetDuration(imageVie.animate().alpha(1.0f), 1.0f, 1.0f, 400), 600, overshootInterpolator, null);
                duration0 = 600;
            } else {
                duration0 = 500;
            }
            // With the life image visible, nextDelay is 600 + 100 = 700 ms; otherwise it is 500 +
            // 100 = 600 ms. The no button starts at nextDelay, and the yes button starts at the
            // delay the sequencer returns.
            int nextDelay = duration0 + 100;
            delay = AnimationSequencer.startAndGetNextDelay(ImageAnimator.animateImage(imageMessageNon, 1.0f, 1.0f, 1.0f).setDuration(400), nextDelay, overshootInterpolator, null, nextDelay, 100);
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(imageMessageOui, 1.0f, 1.0f, 1.0f).setDuration(400), delay, overshootInterpolator, null);
        }
        messageFermer.setOnClickListener(new GameDialogClickDispatcher(jeu, dMessage, 1));
        messageNon.setOnClickListener(new DialogCancelClick(jeu, dMessage, 1));
        messageOui.setOnClickListener(new ConfirmResetDialogListener(jeu, popupOpen, dMessage));
        dMessage.setOnCancelListener(new GameCancelListener(jeu, popupOpen));
        // FLAG_NOT_FOCUSABLE is set before show(). requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(dMessage.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dMessage.show();
        // getWindow() was already checked for null above, so the decor view lookup here relies on
        // that earlier check.
        DialogPresenter.presentDialog(jeu, dMessage.getWindow().getDecorView(), dMessage, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
