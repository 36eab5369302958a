/*
 * Click listener whose behaviour is chosen by kind. Kind 0 treats the activity as ActiviteJeu and
 * closes its message dialog with click feedback. Any other kind treats it as ActiviteStatistique,
 * then builds and shows a confirmation dialog from R.layout.message_effacer_statistique. That
 * dialog's yes button and its cancel listener share a one-element eraseFlag array, so a yes click
 * recorded before cancelling can be read when the dialog is cancelled. Passing an activity of the
 * other type makes the cast in onClick throw ClassCastException.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActiviteStatistique;
import com.velretia.android.sudoku.R;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 selects closeMessageDialog; every other value selects showEraseStatisticsDialog.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                closeMessageDialog((ActiviteJeu) target, view);
                break;
            default:
                showEraseStatisticsDialog((ActiviteStatistique) target, view);
                break;
        }
    }

    private void closeMessageDialog(ActiviteJeu game, View view) {
        game.playVibration("click");
        game.playSound("click");
        game.messageDialog.cancel();
    }

    private void showEraseStatisticsDialog(ActiviteStatistique statistics, View view) {
        statistics.playSound("click");
        statistics.runAsync("click");
        // Starts at 0. EraseStatsClickListener sets it to 1 before cancelling, and
        // StatisticsResetCancelListener receives the same array.
        int[] eraseFlag = new int[1];
        View dialogView = statistics.getLayoutInflater()
                .inflate(R.layout.message_effacer_statistique,
                        (ViewGroup) statistics.findViewById(R.id.message_effacer_statistique));
        Dialog dialog = new Dialog(statistics, R.style.DialogApparitionHaut);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // The back key can cancel the dialog too, which reaches the cancel listener with eraseFlag
        // still 0.
        dialog.setCancelable(true);
        View closeButton = dialogView.findViewById(R.id.message_effacer_statistique_fermer_bouton);
        View noButton = dialogView.findViewById(R.id.message_effacer_statistique_non_bouton);
        View yesButton = dialogView.findViewById(R.id.message_effacer_statistique_oui_bouton);
        // The entrance animation runs only when the animation setting is "toute"; otherwise the
        // three images appear at once.
        if (ActiviteMenu.getAnimation().equals("toute")) {
            ImageView closeImage = (ImageView) dialogView.findViewById(R.id.message_effacer_statistique_fermer_image);
            ImageView noImage = (ImageView) dialogView.findViewById(R.id.message_effacer_statistique_non_image);
            ImageView yesImage = (ImageView) dialogView.findViewById(R.id.message_effacer_statistique_oui_image);
            OvershootInterpolator interpolator = new OvershootInterpolator();
            // The images start invisible and at zero scale, so the animations below grow them from
            // nothing.
            closeImage.setAlpha(0.0F);
            noImage.setAlpha(0.0F);
            yesImage.setAlpha(0.0F);
            closeImage.setScaleX(0.0F);
            closeImage.setScaleY(0.0F);
            noImage.setScaleX(0.0F);
            noImage.setScaleY(0.0F);
            yesImage.setScaleX(0.0F);
            yesImage.setScaleY(0.0F);
            // Each image fades in and grows to full size over 500 ms. Start delays of 500, 600 and
            // 700 ms stagger the three images, and OvershootInterpolator lets the scale pass 1.0
            // briefly before it settles. setListener(null) drops any listener left on the view's
            // animator.
            closeImage.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(500L).setStartDelay(500)
                    .setInterpolator(interpolator).setListener(null).withLayer().start();
            noImage.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(500L).setStartDelay(600)
                    .setInterpolator(interpolator).setListener(null).withLayer().start();
            yesImage.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(500L).setStartDelay(700)
                    .setInterpolator(interpolator).setListener(null).withLayer().start();
        }

        closeButton.setOnClickListener(new DialogDismissClickListener3(statistics, dialog, 1));
        noButton.setOnClickListener(new StatisticsDialogClickListener(statistics, dialog, 1));
        yesButton.setOnClickListener(new EraseStatsClickListener(statistics, eraseFlag, dialog));
        dialog.setOnCancelListener(new StatisticsResetCancelListener(statistics, eraseFlag));
        Window window = dialog.getWindow();
        // A null window fails here with NullPointerException rather than at the first window call
        // below.
        Objects.requireNonNull(window);
        // Not focusable while showing, so the activity's system UI visibility can be copied first
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(statistics.getWindow().getDecorView().getSystemUiVisibility());
        // Clearing the flag lets the dialog take focus and key input once the system UI flags have
        // been copied.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
