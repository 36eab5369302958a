/*
 * SoundPool load callback that records which sounds have finished loading. Kind 0 checks the
 * sample id against ten sound ids of an ActiviteJeu and sets the matching loaded flags. Any other
 * kind sets isSoundReady on an ActiviteSplashScreen when its single sound id matches.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.media.SoundPool;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteSplashScreen;

public final class SoundLoadListener2 implements SoundPool.OnLoadCompleteListener {

    public final Object context;
    public final int kind;

    public SoundLoadListener2(Activity activity, int kind) {
        this.kind = kind;
        this.context = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The status argument is not read, so whether a flag is set depends only on the sample id.
        switch (kind) {
            case 0: {
                ActiviteJeu activity = (ActiviteJeu) context;
                // These are independent ifs rather than else-ifs, so if two sound ids share a
                // value, one callback sets both flags. A sample id that matches none of the ten
                // changes nothing.
                if (sampleId == activity.soundId1) {
                    activity.sound1Loaded = true;
                }
                if (sampleId == activity.soundId2) {
                    activity.sound2Loaded = true;
                }
                if (sampleId == activity.soundId3) {
                    activity.sound3Loaded = true;
                }
                if (sampleId == activity.soundId4) {
                    activity.sound4Loaded = true;
                }
                if (sampleId == activity.soundId5) {
                    activity.sound5Loaded = true;
                }
                if (sampleId == activity.soundId6) {
                    activity.sound6Loaded = true;
                }
                if (sampleId == activity.soundId7) {
                    activity.sound7Loaded = true;
                }
                if (sampleId == activity.soundId8) {
                    activity.sound8Loaded = true;
                }
                if (sampleId == activity.soundId9) {
                    activity.sound9Loaded = true;
                }
                if (sampleId == activity.soundId10) {
                    activity.sound10Loaded = true;
                }
                return;
            }
            default:
                ActiviteSplashScreen activity = (ActiviteSplashScreen) context;
                // Any other sample id leaves isSoundReady as it is.
                if (sampleId == activity.soundLoadId) {
                    activity.isSoundReady = true;
                }
        }
    }
}
