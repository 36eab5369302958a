/*
 * Small static helpers used by listeners: one sets scales on two image views, and the others play
 * a screen's click sound and vibration and then either compare two strings or change a radio
 * image.
 */
package app.sudoku.listeners;

import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Collection of tiny shared helpers.
 */
public final class GameUtils {

    /**
     * Sets {@code scaleX} and {@code scaleY} on the first view and {@code scaleX} on the second.
     */
    public static void setScales(ImageView target, float scaleX, float scaleY, ImageView settingsButton,
                          float keypadScale) {
        // The second view gets only an X scale. Its Y scale stays unchanged.
        target.setScaleX(scaleX);
        target.setScaleY(scaleY);
        settingsButton.setScaleX(keypadScale);
    }

    /**
     * Plays a sound, vibrates and returns whether the selection equals the expected value.
     */
    public static boolean logAndCompare(ActiviteJeu game, String sound, String event, String selection,
                                 String expected) {
        // Sound and log happen before the comparison, whatever its result. A null selection
        // throws.
        game.playSound(sound);
        game.playVibration(event);
        // String.equals compares content, so an equal string that is a different object still
        // returns true.
        return selection.equals(expected);
    }

    /**
     * Plays a sound, vibrates and returns whether the choice equals the expected value.
     */
    public static boolean logAndCompare(ActiviteMenu menu, String sound, String event, String choice, String expected) {
        // The same steps as the game-screen overload, using the menu screen's own sound and
        // vibration methods.
        menu.playSound(sound);
        menu.playVibration(event);
        return choice.equals(expected);
    }

    /**
     * Plays a sound, gives its feedback and draws the radio button in its new state.
     */
    public static void drawRadio(ActiviteJeu game, String sound, String event, ImageView radio, int drawable) {
        game.playSound(sound);
        game.playVibration(event);
        // The image changes after the feedback; drawable is a resource id passed straight to
        // setImageResource.
        radio.setImageResource(drawable);
    }
}
