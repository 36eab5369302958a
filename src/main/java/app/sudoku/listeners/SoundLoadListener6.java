/*
 * SoundPool load callback for the statistics screen: it compares each finished sample id with the
 * activity's click and clear sound ids and sets the matching loaded flag.
 */
package app.sudoku.listeners;

import android.media.SoundPool;

import com.velretia.android.sudoku.ActiviteStatistique;

public final class SoundLoadListener6 implements SoundPool.OnLoadCompleteListener {
    public final ActiviteStatistique statistics;

    public SoundLoadListener6(ActiviteStatistique statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        if (sampleId == statistics.clickSoundId) {
            statistics.clickLoaded = true;
        }

        // This is checked separately rather than as an else, so an id that matches both sets both
        // flags.
        if (sampleId == statistics.clearSoundId) {
            statistics.clearLoaded = true;
        }
    }
}
