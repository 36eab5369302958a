/*
 * Shows the daily-challenge prompt over the game screen. It first clears the cell selection, marks
 * a dialog as open, plays the notification sound and stops the timer, then stores the current day
 * in grid setting 27. It inflates the prompt, picks a title for the weekday, runs staggered
 * entrance animations when the animation preference allows, and wires the close, no and yes
 * buttons plus a cancel listener. The yes-button listener and the cancel listener receive the same
 * one-element lockHolder array.
 */
package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.runtime.DialogFactory;
import app.ui.AnimationHelper;
import app.ui.DialogPresenter;
import app.ui.ImageAnimator;
import app.ui.SdkVersionProvider;
import ad.container.PairedScaleHelper;
import app.animation.AnimationSequencer;
import app.animation.FadeOutAnimationHelper;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

import java.util.Objects;

public final class DailyChallengeDialogRunnable implements Runnable {
    public final ActiviteJeu game;

    public DailyChallengeDialogRunnable(ActiviteJeu activiteJeu) {
        this.game = activiteJeu;
    }

    @Override
    public final void run() {
        ActiviteJeu activiteJeu = this.game;
        activiteJeu.setSelectedCell(-1);
        activiteJeu.dialogOpen = true;

        activiteJeu.playSound("notification");
        activiteJeu.stopTimer();

        int day = activiteJeu.currentDay();
        // Setting 27 is only updated when the row exists; a missing row is not created, so in that
        // case the day is not recorded.
        GridSetting setting = activiteJeu.database.getGridSetting(27);
        if (setting != null) {
            setting.value = day;
            activiteJeu.database.updateGridSetting(setting.id, setting);
        }
        // Starts at 0; the same array instance is handed to the yes-button listener and the cancel
        // listener below.
        int[] lockHolder = new int[1];

        View dialogView = activiteJeu.getLayoutInflater().inflate(R.layout.message_defi_du_jour, (ViewGroup) activiteJeu.findViewById(R.id.message_defi_du_jour));

        Dialog dialog = DialogFactory.createDialog(activiteJeu, R.style.DialogApparitionBas, Window.FEATURE_NO_TITLE, dialogView, true);
        View closeButton = dialogView.findViewById(R.id.message_defi_du_jour_fermer_bouton);
        View noButton = dialogView.findViewById(R.id.message_defi_du_jour_non_bouton);
        View confirmButton = dialogView.findViewById(R.id.message_defi_du_jour_oui_bouton);
        TextView titleView = dialogView.findViewById(R.id.message_defi_du_jour_titre);
        // A dayName result that matches none of the seven names leaves the title as the layout
        // defines it.
        switch (activiteJeu.dayName()) {
            case "lundi": {
                titleView.setText(R.string.Relevez_le_defi_du_lundi);
                break;
            }
            case "mardi": {
                titleView.setText(R.string.Relevez_le_defi_du_mardi);
                break;
            }
            case "mercredi": {
                titleView.setText(R.string.Relevez_le_defi_du_mercredi);
                break;
            }
            case "jeudi": {
                titleView.setText(R.string.Relevez_le_defi_du_jeudi);
                break;
            }
            case "vendredi": {
                titleView.setText(R.string.Relevez_le_defi_du_vendredi);
                break;
            }
            case "samedi": {
                titleView.setText(R.string.Relevez_le_defi_du_samedi);
                break;
            }
            case "dimanche": {
                titleView.setText(R.string.Relevez_le_defi_du_dimanche);
                break;
            }
        }
        // The whole animation block runs only when the preference is exactly "toute"; otherwise
        // every view appears as laid out, with no start values changed.
        if (ActiviteMenu.getAnimation().equals("toute")) {
            ImageView imageView = dialogView.findViewById(R.id.message_defi_du_jour_fermer_image);
            View view = dialogView.findViewById(R.id.message_defi_du_jour_image_layout);
            ImageView imageView2 = dialogView.findViewById(R.id.message_defi_du_jour_defi_image);
            View view2 = dialogView.findViewById(R.id.message_defi_du_jour_pastille_layout);
            ImageView imageView3 = dialogView.findViewById(R.id.message_defi_du_jour_non_image);
            ImageView imageView4 = dialogView.findViewById(R.id.message_defi_du_jour_oui_image);

            // The interpolator returned here is reused for every later animation in this block.
            OvershootInterpolator interpolator = FadeOutAnimationHelper.fadeOutBoth(imageView, 0.0f, imageView3, 0.0f);
            FadeOutAnimationHelper.fadeOutPair(imageView4, 0.0f, imageView, 0.0f, 0.0f);
            GameUtils.setScales(imageView3, 0.0f, 0.0f, imageView4, 0.0f);

            // Delays are in milliseconds. The close image starts at 500. If the image layout is
            // visible, the challenge image starts at 600, and after the increment below the no
            // image starts at 700; otherwise the no image starts at 600.
            int interruptor = 500;
            SdkVersionProvider.startDelayedAnimation(PairedScaleHelper.scaleAndAppear(imageView4, 0.0f, imageView, 1.0f, 1.0f).scaleY(1.0f).setDuration(400L), interruptor, interpolator, null);
            // The challenge image and its badge are hidden and shrunk only when their layout is
            // visible, so a layout that is not visible skips both of their animations.
            if (view.getVisibility() == View.VISIBLE) {
                imageView2.setAlpha(0.0f);
                view2.setAlpha(0.0f);
                imageView2.setScaleX(0.0f);
                imageView2.setScaleY(0.0f);
                view2.setScaleX(0.0f);
                view2.setScaleY(0.0f);
                interruptor = 600;
                SdkVersionProvider.startDelayedAnimation(AnimationHelper.animateAlphaScale(imageView2.animate(), 1.0f, 1.0f, 1.0f).setDuration(400L), interruptor, interpolator, null);
            }
            interruptor += 100;
            // startAndGetNextDelay starts the no-image animation and returns the delay the yes
            // image then uses; the badge starts 500 ms after that same delay.
            int nextDelay = AnimationSequencer.startAndGetNextDelay(ImageAnimator.animateImage(imageView3, 1.0f, 1.0f, 1.0f).setDuration(400L), interruptor, interpolator, null, interruptor, 100);
            SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(imageView4, 1.0f, 1.0f, 1.0f).setDuration(400L), nextDelay, interpolator, null);
            if (view.getVisibility() == View.VISIBLE) {
                SdkVersionProvider.startDelayedAnimation(AnimationHelper.animateAlphaScale(view2.animate(), 1.0f, 1.0f, 1.0f).setDuration(400L), nextDelay + 500, interpolator, null);
            }
        }
        // The close button uses GameDialogActionListener in mode 1, the no button gets only the
        // dialog, and the yes button also receives lockHolder.
        closeButton.setOnClickListener(new GameDialogActionListener(activiteJeu, dialog, 1));

        noButton.setOnClickListener(new ConfirmDialogClickListener(activiteJeu, dialog));

        confirmButton.setOnClickListener(new ConfirmResetClickListener(activiteJeu, lockHolder, dialog));

        dialog.setOnCancelListener(new DialogCancelListener2(activiteJeu, lockHolder));
        // requireNonNull throws if the dialog has no window. FLAG_NOT_FOCUSABLE is set before
        // show() so the window appears without taking focus, and presentDialog receives the same
        // flag afterwards.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        DialogPresenter.presentDialog(activiteJeu, dialog.getWindow().getDecorView(), dialog, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
