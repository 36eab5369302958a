/*
 * Receives a result object. When its b field is 2 and its c count is non-null and at least 3, it
 * raises grid setting 19 to the value of a if that is larger, then posts a
 * GameNotificationRunnable with no delay.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

import java.util.Objects;

public final class ScoreResultCallback implements m4.b_2 {
    public final ActiviteJeu game;

    public ScoreResultCallback(ActiviteJeu jeu) {
        this.game = jeu;
    }

    @Override
    public final void a(Object receipt) {
        d4.a_2 info = (d4.a_2) receipt;
        Objects.requireNonNull(game);
        if (info.b == 2) {
            Integer count = info.c;
            if (count != null && count.intValue() >= 3) {
                GridSetting setting = game.database.getGridSetting(19);
                // A missing setting reads as 0. For example, a stored 4 with a received 6 updates
                // the setting to 6 and notifies, while a received 4 does neither.
                int storedValue = setting != null ? (int) setting.value : 0;
                int latestValue = info.a;
                if (storedValue < latestValue) {
                    GridSetting current = game.database.getGridSetting(19);
                    if (current != null) {
                        current.value = latestValue;
                        game.database.updateGridSetting(current.id, current);
                    }
                    game.handler.postDelayed(new GameNotificationRunnable(game), 0L);
                }
            }
        }
    }
}
