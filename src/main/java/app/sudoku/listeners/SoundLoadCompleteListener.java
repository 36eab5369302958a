/*
 * Sets the activity's soundLoaded flag once the SoundPool reports that the sample with the
 * activity's soundId has finished loading. ActivityClickListenerD plays that sample only after the
 * flag is true, and loads of other ids leave it unchanged.
 */
package app.sudoku.listeners;

import android.media.SoundPool;

import com.velretia.android.sudoku.ActiviteDonneePersonnelle;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final ActiviteDonneePersonnelle activity;

    public SoundLoadCompleteListener(ActiviteDonneePersonnelle a) {
        this.activity = a;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int id, int status) {
        if (id == activity.soundId) {
            activity.soundLoaded = true;
        }
    }
}
