/*
 * Sets a three-star rating. It plays tick feedback, stores 3 in the shared rating holder, fills
 * the first three stars, empties the last two and removes the tick view's background.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/** Select three stars rating. */
public final class ThreeStarRatingListener implements View.OnClickListener {
	public final ActiviteJeu activity;
	/**
	 * One-element array shared with the code that built this listener, which reads the rating back
	 * from it.
	 */
	public final int[] ratingHolder;
	public final ImageView star1;
	public final ImageView star2;
	public final ImageView star3;
	public final ImageView star4;
	public final ImageView star5;
	public final View tickView;

	public ThreeStarRatingListener(ActiviteJeu activity, int[] ratingHolder,
			ImageView star1, ImageView star2, ImageView star3,
			ImageView star4, ImageView star5, View tickView) {
		this.activity = activity;
		this.ratingHolder = ratingHolder;
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
		this.star4 = star4;
		this.star5 = star5;
		this.tickView = tickView;
	}

	@Override
	public final void onClick(View v) {
		activity.playSound("tick");
		activity.playVibration("tick");
		// Replaces any earlier rating, for example a previous 5 becomes 3.
		ratingHolder[0] = 3;
		star1.setImageResource(R.drawable.ic_etoile_pleine);
		star2.setImageResource(R.drawable.ic_etoile_pleine);
		star3.setImageResource(R.drawable.ic_etoile_pleine);
		// Both upper stars are set hollow, so stars filled by an earlier higher rating are
		// emptied.
		star4.setImageResource(R.drawable.ic_etoile_creuse);
		star5.setImageResource(R.drawable.ic_etoile_creuse);
		// A null background drops whatever background the tick view had before a rating was
		// chosen.
		tickView.setBackground(null);
	}
}
