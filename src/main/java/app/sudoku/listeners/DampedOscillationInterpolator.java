/*
 * Eases animation progress as one minus a decaying cosine, so output starts at 0 and settles
 * toward 1 while oscillating.
 */
package app.sudoku.listeners;

import android.view.animation.Interpolator;

/** Damped oscillation easing: 1 - e^(-x / damping) * cos(frequency * x). */
public class DampedOscillationInterpolator implements Interpolator {
    public double damping = 0.2;
    public double frequency = 20.0;

    public DampedOscillationInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float x) {
        // With damping 0.2 at x = 1, decay is e^-5 ≈ 0.0067, so the result is within 0.007 of 1.
        double decay = Math.pow(Math.E, -x / this.damping);
        double oscillation = Math.cos(this.frequency * x);

        return (float) (1 - decay * oscillation);
    }
}
