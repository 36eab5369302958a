/*
 * Click listener that sets a rating of 1. It gives tick vibration and sound, and stores 1 in the
 * shared one-element ratingHolder. It then shows ic_etoile_pleine on star1 only and
 * ic_etoile_creuse on star2 to star5, and removes starContainer's background.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

public final class StarRatingOneClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final int[] ratingHolder;
    public final ImageView star1, star2, star3, star4, star5;
    public final View starContainer;

    public StarRatingOneClickListener(ActiviteJeu game, int[] ratingHolder,
                                  ImageView star1, ImageView star2, ImageView star3,
                                  ImageView star4, ImageView star5, View starContainer) {
        this.game = game;
        this.ratingHolder = ratingHolder;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.starContainer = starContainer;
    }

    @Override
    public void onClick(View view) {
        game.playVibration("tick");
        game.playSound("tick");
        // The array is shared with the code that built this listener, which can read the chosen
        // rating after the click; clicking again leaves it at 1.
        ratingHolder[0] = 1;
        star1.setImageResource(R.drawable.ic_etoile_pleine);
        star2.setImageResource(R.drawable.ic_etoile_creuse);
        star3.setImageResource(R.drawable.ic_etoile_creuse);
        star4.setImageResource(R.drawable.ic_etoile_creuse);
        star5.setImageResource(R.drawable.ic_etoile_creuse);
        // Clearing the background removes whatever the container showed before a star was chosen.
        starContainer.setBackground(null);
    }
}
