/*
 * Click handler for a radio option in the game screen. It turns tickImage on through
 * GameUtils.drawRadio, sets the four other option images to the off drawable and writes
 * "diabolique" into modeHolder[0] for the caller to read. Unlike DifficultyRadioClickListener, it
 * leaves every background untouched.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/**
 * OnClickListener selecting the "diabolique" option: tickImage is switched on, the others off.
 */
public final class ModeRadioClickListener2 implements View.OnClickListener {

    public final ActiviteJeu game;
    public final ImageView tickImage;
    public final ImageView option1Image;
    public final ImageView option2Image;
    public final ImageView option3Image;
    public final ImageView option4Image;
    /**
     * Shared one-slot holder from the creator; it needs at least one slot, and each click
     * overwrites slot 0, so the caller sees the last option clicked.
     */
    public final String[] modeHolder;

    public ModeRadioClickListener2(ActiviteJeu game, ImageView tickImage,
                                   ImageView option1Image, ImageView option2Image,
                                   ImageView option3Image, ImageView option4Image,
                                   String[] modeHolder) {
        this.game = game;
        this.tickImage = tickImage;
        this.option1Image = option1Image;
        this.option2Image = option2Image;
        this.option3Image = option3Image;
        this.option4Image = option4Image;
        this.modeHolder = modeHolder;
    }

    @Override
    public void onClick(View v) {
        GameUtils.drawRadio(game, "tick", "tick", tickImage, R.drawable.ic_bouton_radio_on);
        option1Image.setImageResource(R.drawable.ic_bouton_radio_off);
        option2Image.setImageResource(R.drawable.ic_bouton_radio_off);
        option3Image.setImageResource(R.drawable.ic_bouton_radio_off);
        option4Image.setImageResource(R.drawable.ic_bouton_radio_off);
        modeHolder[0] = "diabolique";
    }
}
