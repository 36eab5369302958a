package androidx.fragment.app;

import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;

/**
 * Steps shared by the game's dialogs and radio buttons.
 */
public final class g_2 {
    /**
     * Hides two views by their alpha and returns the interpolator of their appearance.
     */
    public static OvershootInterpolator b(ImageView first, float alpha1, ImageView second, float alpha2) {
        OvershootInterpolator interpolator = new OvershootInterpolator();
        first.setAlpha(alpha1);
        second.setAlpha(alpha2);
        return interpolator;
    }

    /**
     * Plays a sound, gives its feedback and draws the radio button in its new state.
     */
    public static void d(ActiviteJeu game, String sound, String event, ImageView radio, int drawable) {
        game.playSound(sound);
        game.logEvent(event);
        radio.setImageResource(drawable);
    }
}
