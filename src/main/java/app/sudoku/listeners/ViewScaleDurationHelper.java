package app.sudoku.listeners;

import android.view.ViewPropertyAnimator;

/** Scales a view and sets animation duration. */
public final class ViewScaleDurationHelper {
	/** Sets scale-x, scale-y, and [duration], returning the animator. */
	public static ViewPropertyAnimator scaleAndSetDuration(
			ViewPropertyAnimator animator, float x, float y, long duration) {
		// Each call returns the same animator, so both scales and the duration apply to one
		// animation.
		return animator.scaleX(x).scaleY(y).setDuration(duration);
	}
}
