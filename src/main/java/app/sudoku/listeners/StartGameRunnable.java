/*
 * When run, opens ActiviteJeu from the splash screen and then finishes the splash screen, so Back
 * from the game does not return to it. Any exception from starting or finishing is printed and
 * swallowed.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.content.Intent;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteSplashScreen;

import java.util.Objects;

public final class StartGameRunnable implements Runnable {
    public final ActiviteSplashScreen splashScreen;

    public StartGameRunnable(ActiviteSplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void run() {
        Activity act = this.splashScreen;
        // A null splash screen throws NullPointerException here, outside the try block.
        Objects.requireNonNull(act);
        try {
            Intent intent = new Intent(act, ActiviteJeu.class);
            act.startActivity(intent);
            act.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
