/*
 * Sets activity.isLoaded once the SoundPool reports that the sample whose ID equals
 * activity.soundStreamId has finished loading. Completions for any other sample are ignored.
 */
package app.sudoku.listeners;

import android.media.SoundPool;

import com.velretia.android.sudoku.ActivitePolitiqueConfidentialite;

public final class SoundLoadListener5 implements SoundPool.OnLoadCompleteListener {
    public final ActivitePolitiqueConfidentialite activity;

    public SoundLoadListener5(ActivitePolitiqueConfidentialite activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (sampleId == activity.soundStreamId) {
            activity.isLoaded = true;
        }
    }
}
