/*
 * Flags the activity's sound as loaded once SoundPool reports the sample whose id equals
 * activity.soundId; loads of other samples leave the flag unchanged.
 */
package app.sudoku.listeners;

import android.media.SoundPool;

import com.velretia.android.sudoku.ActiviteCommentJouer;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
    public final ActiviteCommentJouer activity;

    public SoundLoadListener(ActiviteCommentJouer activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        if (sampleId == activity.soundId) {
            activity.soundLoaded = true;
        }
    }
}
