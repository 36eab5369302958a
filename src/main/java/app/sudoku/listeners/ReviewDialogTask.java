/*
 * Runnable that opens the rating dialog over a game activity. It first optionally plays a
 * notification sound, refreshes the display, marks a dialog as open and stops the timer. It then
 * inflates the rating layout, builds the dialog and wires every button. Three single-element int
 * arrays act as mutable flags shared between listeners: one among the five star buttons and the
 * etoile_bouton button, and one for each thanks button, shared with the cancel listener. When the
 * animation setting is "toute", the close image, stars and star-button image enter in a staggered
 * sequence before the dialog is presented.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

import app.runtime.DialogFactory;
import app.ui.DialogPresenter;
import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;
import ad.container.PairedScaleHelper;
import app.animation.FadeOutAnimationHelper;

import java.util.Objects;

public final class ReviewDialogTask implements Runnable {
    public final ActiviteJeu game;
    /**
     * When true, run plays the "notification" sound before anything else.
     */
    public final boolean notify;

    public ReviewDialogTask(ActiviteJeu game, boolean notify) {
        this.game = game;
        this.notify = notify;
    }

    @Override
    public final void run() {
        ActiviteJeu activity = game;

        if (notify) {
            activity.playSound("notification");
        }

        activity.refreshDisplay();
        // These run before any view is inflated, so the activity already reflects an open dialog
        // and a stopped timer by the time any dialog listener can fire.
        activity.dialogOpen = true;
        activity.stopTimer();

        // The "avis" feature is marked as seen only when shouldShowReview returns true; otherwise
        // it is left unchanged.
        if (activity.shouldShowReview()) {
            activity.setFeatureSeen("avis", true);
        }

        // One-element arrays let the listener objects created below share and change the same
        // value, each starting at 0. isCancelExit goes to the six star-layer listeners, while the
        // other two are each shared by one thanks button and the cancel listener.
        int[] isCancelExit = new int[1];
        int[] isCancelRecommencer = new int[1];
        int[] isCancelReplay = new int[1];

        android.view.LayoutInflater inflater = activity.getLayoutInflater();

        ViewGroup containerView = activity.findViewById(R.id.message_avis);

        // With a non-null container, inflate attaches the layout to it and returns the container.
        // If findViewById returned null, the new layout's root is returned instead. Either way
        // every later lookup searches this view.
        View dialogView = inflater.inflate(R.layout.message_avis, containerView);

        Dialog dialog = DialogFactory.createDialog(activity, R.style.DialogApparitionHaut, Window.FEATURE_NO_TITLE, dialogView, true);

        View message_avis_fermer_bouton = dialogView.findViewById(R.id.message_avis_fermer_bouton);
        View message_avis_etoile_bouton_bouton = dialogView.findViewById(R.id.message_avis_etoile_bouton_bouton);
        View message_avis_merci_cinq_etoile_bouton_bouton = dialogView.findViewById(R.id.message_avis_merci_cinq_etoile_bouton_bouton);
        View message_avis_merci_bouton_bouton = dialogView.findViewById(R.id.message_avis_merci_bouton_bouton);
        View message_avis_etoile_layout = dialogView.findViewById(R.id.message_avis_etoile_layout);
        View message_avis_merci_cinq_etoile_layout = dialogView.findViewById(R.id.message_avis_merci_cinq_etoile_layout);
        View message_avis_merci_layout = dialogView.findViewById(R.id.message_avis_merci_layout);
        View message_avis_etoile_une_bouton = dialogView.findViewById(R.id.message_avis_etoile_une_bouton);
        View message_avis_etoile_deux_bouton = dialogView.findViewById(R.id.message_avis_etoile_deux_bouton);
        View message_avis_etoile_trois_bouton = dialogView.findViewById(R.id.message_avis_etoile_trois_bouton);
        View message_avis_etoile_quatre_bouton = dialogView.findViewById(R.id.message_avis_etoile_quatre_bouton);
        View message_avis_etoile_cinq_bouton = dialogView.findViewById(R.id.message_avis_etoile_cinq_bouton);

        ImageView star1 = dialogView.findViewById(R.id.message_avis_etoile_une_image);
        ImageView star2 = dialogView.findViewById(R.id.message_avis_etoile_deux_image);
        ImageView star3 = dialogView.findViewById(R.id.message_avis_etoile_trois_image);
        ImageView star4 = dialogView.findViewById(R.id.message_avis_etoile_quatre_image);
        ImageView star5 = dialogView.findViewById(R.id.message_avis_etoile_cinq_image);

        // Passed to all five star listeners and to the etoile_bouton listener.
        View message_avis_contour_rouge_layout = dialogView.findViewById(R.id.message_avis_contour_rouge_layout);

        if (ActiviteMenu.getAnimation().equals("toute")) {

            ImageView message_avis_fermer_image = dialogView.findViewById(R.id.message_avis_fermer_image);
            ImageView message_avis_etoile_bouton_image = dialogView.findViewById(R.id.message_avis_etoile_bouton_image);

            // All seven animators below share the interpolator returned by this helper.
            OvershootInterpolator interpolator = FadeOutAnimationHelper.fadeOutBoth(message_avis_fermer_image, 0.0f, message_avis_etoile_bouton_image, 0.0f);

            star1.setAlpha(0.0f);
            star2.setAlpha(0.0f);
            star3.setAlpha(0.0f);
            star4.setAlpha(0.0f);
            FadeOutAnimationHelper.fadeOutPair(star5, 0.0f, message_avis_fermer_image, 0.0f, 0.0f);

            GameUtils.setScales(message_avis_etoile_bouton_image, 0.0f, 0.0f, star1, 0.0f);
            PairedScaleHelper.scalePair(star1, 0.0f, star2, 0.0f, 0.0f);
            GameUtils.setScales(star3, 0.0f, 0.0f, star4, 0.0f);
            PairedScaleHelper.scalePair(star4, 0.0f, star5, 0.0f, 0.0f);

            // Each step lasts 400 ms. The close image starts at 500 ms, all five stars together at
            // 600 ms and the star-button image at 700 ms, so the entrance ends around 1100 ms
            // after these calls.
            ViewPropertyAnimator anim1 = ImageAnimator.animateImage(message_avis_fermer_image, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim1, 500L, interpolator, null);

            ViewPropertyAnimator anim2 = ImageAnimator.animateImage(star1, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim2, 600L, interpolator, null);

            ViewPropertyAnimator anim3 = ImageAnimator.animateImage(star2, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim3, 600L, interpolator, null);

            ViewPropertyAnimator anim4 = ImageAnimator.animateImage(star3, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim4, 600L, interpolator, null);

            ViewPropertyAnimator anim5 = ImageAnimator.animateImage(star4, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim5, 600L, interpolator, null);

            ViewPropertyAnimator anim6 = ImageAnimator.animateImage(star5, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim6, 600L, interpolator, null);

            ViewPropertyAnimator anim7 = ImageAnimator.animateImage(message_avis_etoile_bouton_image, 1.0f, 1.0f, 1.0f).setDuration(400L);
            SdkVersionProvider.startDelayedAnimation(anim7, 700L, interpolator, null);
        }

        // The close button gets its own dismiss listener with kind 0 and shares no flag array with
        // the other buttons.
        message_avis_fermer_bouton.setOnClickListener(new DialogDismissClickListener(activity, dialog, 0));

        // Each star button has its own listener class but receives the same flag array, the same
        // five star images and the same outline view.
        message_avis_etoile_une_bouton.setOnClickListener(new StarRatingOneClickListener(activity, isCancelExit, star1, star2, star3, star4, star5, message_avis_contour_rouge_layout));

        message_avis_etoile_deux_bouton.setOnClickListener(new StarRatingClickListener(activity, isCancelExit, star1, star2, star3, star4, star5, message_avis_contour_rouge_layout));

        message_avis_etoile_trois_bouton.setOnClickListener(new ThreeStarRatingListener(activity, isCancelExit, star1, star2, star3, star4, star5, message_avis_contour_rouge_layout));

        message_avis_etoile_quatre_bouton.setOnClickListener(new FourStarRatingListener(activity, isCancelExit, star1, star2, star3, star4, star5, message_avis_contour_rouge_layout));

        message_avis_etoile_cinq_bouton.setOnClickListener(new FiveStarRatingListener(activity, isCancelExit, star1, star2, star3, star4, star5, message_avis_contour_rouge_layout));

        // This listener receives the star, five-star-thanks and thanks layouts, the dialog view
        // and the outline, together with the same flag as the stars.
        message_avis_etoile_bouton_bouton.setOnClickListener(new MessageAnimClickListener(activity, isCancelExit, message_avis_etoile_layout, message_avis_merci_cinq_etoile_layout, dialogView, message_avis_merci_layout, message_avis_contour_rouge_layout));

        // Kind 1 is passed here and for the other thanks button. Each of these listeners shares
        // its flag array only with the cancel listener below.
        message_avis_merci_cinq_etoile_bouton_bouton.setOnClickListener(new GameOptionClickListener(activity, isCancelRecommencer, dialog, 1));

        message_avis_merci_bouton_bouton.setOnClickListener(new GameClickListener(activity, isCancelReplay, dialog, 1));

        // Both thanks-button flag arrays are passed, the same instances the thanks listeners write
        // to.
        dialog.setOnCancelListener(new ExitDialogCancelListener(activity, isCancelRecommencer, isCancelReplay));

        Window dialogWindow = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before anything is presented.
        Objects.requireNonNull(dialogWindow);
        // FLAG_NOT_FOCUSABLE is passed three times across the two helpers, and the decor view
        // returned by DialogUtils goes straight into presentDialog.
        DialogPresenter.presentDialog(activity, DialogUtils.showDialogAndGetDecorView(dialogWindow, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, dialog), dialog, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
