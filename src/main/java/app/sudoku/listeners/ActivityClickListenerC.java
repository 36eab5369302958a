/*
 * Dispatches clicks from game dialogs and from the statistics screen by kind. Kinds 0 to 2 expect
 * an ActiviteJeu: each plays the click sound and vibration and cancels one dialog, and kinds 0 and
 * 1 then start a named action. Any other kind expects an ActiviteStatistique and switches it to
 * the standard shape, then refreshes its button and figures from the stored value.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActiviteStatistique;

public final class ActivityClickListenerC implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListenerC(Activity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActiviteJeu a = (ActiviteJeu) this.target;
                a.playSound("click");
                a.playVibration("click");
                // The dialog is cancelled before runAction, with "quitter_defi" as the reason.
                a.quitChallengeDialog.cancel();
                a.runAction("quitter_defi");
                return;
            }
            case 1: {
                ActiviteJeu a = (ActiviteJeu) this.target;
                a.playSound("click");
                a.playVibration("click");
                a.newGridDialog.cancel();
                // The menu-wide difficulty is overwritten only when the chosen level differs from
                // the current game's. For example, a current "expert" with "debutant" chosen sets
                // "debutant"; equal levels skip the write and go straight to the new grid.
                boolean isStandard = a.selectedLevel.equals(a.gameState.difficulty);
                if (!isStandard) {
                    ActiviteMenu.setDifficultyLevel(a.selectedLevel);
                }
                a.runAction("nouvelle_grille");
                return;
            }
            case 2: {
                ActiviteJeu a = (ActiviteJeu) this.target;
                a.playSound("click");
                a.playVibration("click");
                a.messageDialog.cancel();
                return;
            }
            default: {
                ActiviteStatistique s = (ActiviteStatistique) this.target;
                s.playSound("click");
                s.runAsync("click");
                // "standard" is saved first, and the two refresh calls below then read it back
                // through getShapeType.
                s.enregistrerShapeType("standard");
                s.majBoutonStatistique(s.getShapeType());
                s.remplirInformations(s.getShapeType());
                return;
            }
        }
    }
}
