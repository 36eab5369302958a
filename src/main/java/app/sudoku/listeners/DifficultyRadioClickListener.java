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
    public final String[] modeHolder;

    /**
     * modeHolder needs at least one slot. The choice is written to modeHolder[0], so any holder of
     * the same array sees it after the click.
     */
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
        ActiviteJeu jeu = game;
        ImageView tick = tickImage;
        ImageView img1 = option1Image;
        ImageView img2 = option2Image;
        ImageView img3 = option3Image;
        View highlight = highlightView;
        String[] mode = modeHolder;
        GameUtils.drawRadio(jeu, "tick", "tick", tick, R.drawable.ic_bouton_radio_off);
        img1.setImageResource(R.drawable.ic_bouton_radio_off);
        img2.setImageResource(R.drawable.ic_bouton_radio_off);
        img3.setImageResource(R.drawable.ic_bouton_radio_on);
        // All three option images are reset on every click, so repeated clicks end in the same
        // state. Clearing the background removes the highlight from highlightView.
        highlight.setBackground(null);
        mode[0] = "G";
    }
}
