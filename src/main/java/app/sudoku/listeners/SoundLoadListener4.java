package app.sudoku.listeners;

import android.media.SoundPool;

import com.velretia.android.sudoku.ActiviteDefi;

public final class SoundLoadListener4 implements SoundPool.OnLoadCompleteListener {
    public final ActiviteDefi activity;

    public SoundLoadListener4(ActiviteDefi activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Only the sample matching sonClic sets sonCharge; other samples finishing leave it
        // unchanged.
        if (sampleId == activity.sonClic) {
            activity.sonCharge = true;
        }
    }
}
