/*
 * Handles the completion of a remote config task whose Boolean result says whether values changed.
 * When the task succeeds with true, three string values are copied from the splash screen's
 * remoteConfig into the shared frcPreferences store, then read back for logging. Success with
 * false only logs, and failure logs that nothing was updated.
 */
package app.sudoku.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import com.velretia.android.sudoku.ActiviteSplashScreen;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigUpdateCallback implements OnCompleteListener<Boolean> {
    public final ActiviteSplashScreen splash;

    public ConfigUpdateCallback(ActiviteSplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult().booleanValue();
            Log.d("SUDOKU", "Config params updated : " + updated);
            if (updated) {

                // The three keys go into one editor and are saved together with apply, which
                // writes to disk in the background without blocking the callback.
                SharedPreferences.Editor editor = ActiviteSplashScreen.frcPreferences.edit();
                editor.putString("actualisation_banniere", splash.remoteConfig.getString("actualisation_banniere"));
                editor.putString("niveau_de_difficulte_par_defaut", splash.remoteConfig.getString("niveau_de_difficulte_par_defaut"));
                editor.putString("apparence_grille", splash.remoteConfig.getString("apparence_grille"));
                editor.apply();

                Log.d("SUDOKU", "actualisation_banniere : " + ActiviteSplashScreen.readPreference("actualisation_banniere"));
                Log.d("SUDOKU", "niveau_de_difficulte_par_defaut : " + ActiviteSplashScreen.readPreference("niveau_de_difficulte_par_defaut"));
                Log.d("SUDOKU", "apparence_grille : " + ActiviteSplashScreen.readPreference("apparence_grille"));
            }
        } else {
            Log.d("SUDOKU", "Config params not updated");
        }
    }
}
