/*
 * Selects the "expert" entry in a five-icon radio group. The first icon is redrawn through
 * GameUtils.drawRadio, the second is switched on and the other three off, and "expert" is written
 * to slot 0 of the string array passed in.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

public final class DifficultyRadioListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final ImageView tickIcon;
    public final ImageView selectedIcon;
    public final ImageView otherIcon1;
    public final ImageView otherIcon2;
    public final ImageView otherIcon3;
    public final String[] levelHolder;

    /**
     * Unlike ConfirmRadioListener, the second parameter becomes selectedIcon, so here the second
     * view is the one shown as on.
     */
    public DifficultyRadioListener(ActiviteJeu jeu, ImageView first, ImageView second, ImageView third, ImageView fourth, ImageView fifth, String[] difficultyHolder) {
        this.game = jeu;
        this.tickIcon = first;
        this.selectedIcon = second;
        this.otherIcon1 = third;
        this.otherIcon2 = fourth;
        this.otherIcon3 = fifth;
        this.levelHolder = difficultyHolder;
    }

    @Override
    public final void onClick(View view) {
        GameUtils.drawRadio(game, "tick", "tick", tickIcon, R.drawable.ic_bouton_radio_off);

        selectedIcon.setImageResource(R.drawable.ic_bouton_radio_on);
        otherIcon1.setImageResource(R.drawable.ic_bouton_radio_off);
        otherIcon2.setImageResource(R.drawable.ic_bouton_radio_off);
        otherIcon3.setImageResource(R.drawable.ic_bouton_radio_off);

        // The array needs at least one element; each click overwrites slot 0, so the last option
        // clicked wins.
        levelHolder[0] = "expert";
    }
}
