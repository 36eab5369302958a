/*
 * Plays the splash screen's loaded sample once when run and keeps the returned stream id in
 * streamId. It stays silent if the app sound setting is off, the music stream volume is zero or,
 * from API 23, the stream is muted. It is also silent when the pool is missing or the sample is
 * not ready.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActiviteSplashScreen;

public final class SplashSoundRunnable implements Runnable {
    public final ActiviteSplashScreen activity;

    public SplashSoundRunnable(ActiviteSplashScreen a) {
        this.activity = a;
    }

    @Override
    public final void run() {
        try {
            if (!ActiviteMenu.isSoundEnabled()) return;
            AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            boolean muted = false;
            boolean noMusic = false;
            if (am != null) {
                noMusic = am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    muted = am.isStreamMute(AudioManager.STREAM_MUSIC);
                }
            }
            if (noMusic || muted) return;
            if (activity.soundPool != null && activity.isSoundReady) {
                activity.streamId = activity.soundPool.play(activity.soundLoadId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
