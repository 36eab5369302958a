/*
 * Sets a five-star rating. It plays tick feedback, stores 5 in the shared rating holder, shows all
 * five stars as filled and removes the tick view's background.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/** Select five stars rating. */
public final class FiveStarRatingListener implements View.OnClickListener {
	public final ActiviteJeu activity;
	/**
	 * One-element array shared with whoever built this listener, so the rating written here is
	 * visible to them after the click.
	 */
	public final int[] ratingHolder;
	public final ImageView star1;
	public final ImageView star2;
	public final ImageView star3;
	public final ImageView star4;
	public final ImageView star5;
	public final View tickView;

	public FiveStarRatingListener(ActiviteJeu activity, int[] ratingHolder,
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
		// Overwrites any earlier rating, so the last star pressed wins.
		ratingHolder[0] = 5;
		star1.setImageResource(R.drawable.ic_etoile_pleine);
		star2.setImageResource(R.drawable.ic_etoile_pleine);
		star3.setImageResource(R.drawable.ic_etoile_pleine);
		star4.setImageResource(R.drawable.ic_etoile_pleine);
		star5.setImageResource(R.drawable.ic_etoile_pleine);
		// A null background drops whatever background the tick view had before a rating was
		// chosen.
		tickView.setBackground(null);
	}
}
