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
        ActiviteDonneePersonnelle a = this.activity;
        // Only the sample whose id matches soundId sets soundLoaded. Completions for other samples
        // are ignored.
        if (id == a.soundId) {
            a.soundLoaded = true;
        }
    }
}
