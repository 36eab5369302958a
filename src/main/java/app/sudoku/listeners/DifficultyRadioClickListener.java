/*
 * Click handler for one option of a radio group in the game screen. It redraws the group's images,
 * clears highlightView's background and writes "G" into modeHolder[0], the slot through which the
 * caller reads the chosen option.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/**
 * OnClickListener selecting option "G": only option3Image is switched on
 * and the background of highlightView is cleared.
 */
public final class DifficultyRadioClickListener implements View.OnClickListener {

    public final ActiviteJeu game;
    public final ImageView tickImage;
    public final ImageView option1Image;
    public final ImageView option2Image;
    public final ImageView option3Image;
    public final View highlightView;
    /**
     * Shared with the creator and must hold at least one slot; each click overwrites slot 0, so
     * the last clicked option wins.
     */
    public final String[] modeHolder;

    public DifficultyRadioClickListener(ActiviteJeu game, ImageView tickImage,
                                        ImageView option1Image, ImageView option2Image,
                                        ImageView option3Image, View highlightView,
                                        String[] modeHolder) {
        this.game = game;
        this.tickImage = tickImage;
        this.option1Image = option1Image;
        this.option2Image = option2Image;
        this.option3Image = option3Image;
        this.highlightView = highlightView;
        this.modeHolder = modeHolder;
    }

    @Override
    public void onClick(View v) {
        // tickImage goes through GameUtils.drawRadio with the off drawable, whereas
        // ModeRadioClickListener2 passes the on drawable for its tickImage.
        GameUtils.drawRadio(game, "tick", "tick", tickImage, R.drawable.ic_bouton_radio_off);
        option1Image.setImageResource(R.drawable.ic_bouton_radio_off);
        option2Image.setImageResource(R.drawable.ic_bouton_radio_off);
        option3Image.setImageResource(R.drawable.ic_bouton_radio_on);
        highlightView.setBackground(null);
        modeHolder[0] = "G";
    }
}
