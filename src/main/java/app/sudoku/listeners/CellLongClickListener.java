/*
 * Turns a long press on a digit button of the game screen into a change of the quick-input digit
 * held by ActiviteJeu. Pressing the current quick-input digit switches quick input off. Pressing
 * another digit makes it the quick-input digit. A digit already placed nine times, while remaining
 * counts are shown, only gets an error sound unless it is the current one. Each change resets the
 * selected cell, updates activeDigit, the highlight and the digit buttons, and gives sound,
 * vibration and a message.
 */
package app.sudoku.listeners;

import android.util.TypedValue;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Gere l'appui long sur un chiffre : active, remplace ou desactive
 * la saisie rapide de ce chiffre.
 */

public final class CellLongClickListener implements View.OnLongClickListener{

    public final ActiviteJeu activity;

    public CellLongClickListener(ActiviteJeu activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View vue) {
        // Set before any check, so it is raised even when the screen is busy or the game is not
        // running.
        activity.ignoreNextClick = true;
        if (!activity.isBusy()) {
            // Nothing changes unless the status string is exactly "en_cours" and input is enabled.
            if (activity.gameState.status.equals("en_cours") && activity.inputEnabled) {
                final int row = activity.getDigitFromButton(vue);
                // Chiffre deja place 9 fois alors que l'option
                // "Nombres restants" est activee.
                if ( (activity.database.countDigit(row) >= 9)
                        && ActiviteMenu.isRemainingNumberShown() ) {
                    // Chiffre deja actif : desactiver la saisie rapide.
                    // Sinon : emettre un son d'erreur.
                    if (row == activity.getQuickInputDigit()) {
                        // Saisie rapide desactivee
                        activity.playSound("desactivation");
                        activity.playVibration("double_click");
                        activity.setSelectedCell(0);
                        activity.setQuickInputDigit(0);
                        activity.setHighlightedDigit(0);
                        final int selection = activity.activeDigit;
                        if (selection != 0) {
                            activity.activeDigit = 0;
                            // refreshActiveDigit gets the new value first and the previous one
                            // second; it is skipped when activeDigit was already 0.
                            activity.refreshActiveDigit(0, selection);
                        }
                        if ((row >= 1) && (row <= 9)) {
                            activity.updateDigitButton(row, "actualiser");
                        }
                        activity.showMessage("Saisie_rapide_desactivee");
                    } else {
                        // Chiffre deja epuise
                        activity.playSound("erreur");
                        activity.showMessage("Chiffre_indisponible");
                    }
                } else {
                    // Resolves the theme's borderless selectable background to a resource id and
                    // applies it to the pressed button; the exhausted-digit branch does not do
                    // this.
                    TypedValue value = new TypedValue();
                    activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
                    vue.setBackgroundResource(value.resourceId);
                    // Chiffre de saisie rapide actuel (0 : aucun).
                    final int oldValue = activity.getQuickInputDigit();
                    if (row == oldValue) {
                        // Saisie rapide desactivee
                        activity.playSound("desactivation");
                        activity.playVibration("double_click");
                        activity.setSelectedCell(0);
                        activity.setQuickInputDigit(0);
                        activity.setHighlightedDigit(0);
                        // activeDigit is cleared before refreshActiveDigit runs, which
                        // then receives the new value and the previous one.
                        final int selection = activity.activeDigit;
                        if (selection != 0) {
                            activity.activeDigit = 0;
                            activity.refreshActiveDigit(0, selection);
                        }
                        if ((row >= 1) && (row <= 9)) {
                            activity.updateDigitButton(row, "actualiser");
                        }
                        activity.showMessage("Saisie_rapide_desactivee");
                    } else {
                        // Saisie rapide activee ou remplacee
                        if (oldValue == 0) {
                            // Activation from none plays "activation" with a double vibration;
                            // replacing one digit by another gets a plain click.
                            activity.playSound("activation");
                            activity.playVibration("double_click");
                        } else {
                            activity.playSound("click");
                            activity.playVibration("click");
                        }
                        activity.setSelectedCell(0);
                        activity.setQuickInputDigit(row);
                        activity.setHighlightedDigit(0);
                        final int selection = activity.activeDigit;
                        // Example: quick input 3, activeDigit 3, long press on 5: activeDigit
                        // becomes 5 and refreshActiveDigit(5, 3) runs; if activeDigit were already
                        // 5 no refresh happens.
                        if (selection != row) {
                            activity.activeDigit = row;
                            activity.refreshActiveDigit(row, selection);
                        }
                        // The highlight is cleared above and set to the new digit only after
                        // activeDigit has been refreshed.
                        activity.setHighlightedDigit(row);
                        // Actualiser le bouton de l'ancien chiffre.
                        if ((oldValue >= 1) && (oldValue <= 9)) {
                            activity.updateDigitButton(oldValue, "actualiser");
                        }
                        // Actualiser le bouton du nouveau chiffre.
                        if ((row >= 1) && (row <= 9)) {
                            activity.updateDigitButton(row, "actualiser");
                        }
                        if (oldValue == 0) {
                            activity.showMessage("Saisie_rapide_activee");
                        }
                    }
                }
            }
        }
        // Returning false tells Android the long press is not consumed, so the button can still
        // receive a click afterwards.
        return false;
    }
}
