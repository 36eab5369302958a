package androidx.activity.result;

import com.velretia.android.sudoku.ActiviteMenu;

public final class a_2 {
    /**
     * Plays a sound, gives its feedback and returns whether the choice equals the expected value.
     */
    public static boolean b(ActiviteMenu menu, String sound, String event, String choice, String expected) {
        menu.playSound(sound);
        menu.logEvent(event);
        return choice.equals(expected);
    }
}
