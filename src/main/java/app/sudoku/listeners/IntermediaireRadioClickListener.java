/*
 * Selects the fourth of five radio images and records "intermediaire" as the chosen level.
 * radioOne is redrawn through GameUtils.drawRadio with the off drawable, radios two, three and
 * five get the off drawable directly, and radioFour gets the on drawable.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

public final class IntermediaireRadioClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final ImageView radioOne;
    public final ImageView radioTwo;
    public final ImageView radioThree;
    public final ImageView radioFour;
    public final ImageView radioFive;
    /**
     * levels is a one-element array shared with the caller, so levels[0] carries the choice past
     * this click.
     */
    public final String[] levels;

    public IntermediaireRadioClickListener(ActiviteJeu game, ImageView radioOne, ImageView radioTwo,
                                           ImageView radioThree, ImageView radioFour, ImageView radioFive,
                                           String[] levels) {
        this.game = game;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.levels = levels;
    }

    @Override
    public final void onClick(View view) {
        GameUtils.drawRadio(game, "tick", "tick", radioOne, R.drawable.ic_bouton_radio_off);
        radioTwo.setImageResource(R.drawable.ic_bouton_radio_off);
        radioThree.setImageResource(R.drawable.ic_bouton_radio_off);
        // This is the only image set to the on drawable.
        radioFour.setImageResource(R.drawable.ic_bouton_radio_on);
        radioFive.setImageResource(R.drawable.ic_bouton_radio_off);
        levels[0] = "intermediaire";
    }
}
