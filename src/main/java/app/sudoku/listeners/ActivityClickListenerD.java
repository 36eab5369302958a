/*
 * Handles the back button of ActiviteDonneePersonnelle (kind 0) and the close button of the game's
 * hintDialog (any other kind). For kind 0 it plays the preloaded click sample itself through the
 * activity's SoundPool. It then starts a FeedbackTask on a new thread and leaves the screen.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;

import com.velretia.android.sudoku.ActiviteDonneePersonnelle;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class ActivityClickListenerD implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListenerD(Activity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActiviteDonneePersonnelle a = (ActiviteDonneePersonnelle) this.target;
                // The sample plays only if the app's sound setting is on, the music stream volume
                // is above zero, the stream is not muted and the sample has finished loading. The
                // mute check exists only on API 23 (M) and later, so older devices rely on the
                // volume test alone.
                if (ActiviteMenu.isSoundEnabled()) {
                    AudioManager am = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
                    boolean muted = false;
                    boolean noMusic = false;
                    // With no AudioManager both flags stay false, so the stream checks do not hold
                    // the sound back.
                    if (am != null) {
                        noMusic = am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            muted = am.isStreamMute(AudioManager.STREAM_MUSIC);
                        }
                    }
                    if (!noMusic && !muted && a.soundPool != null && a.soundLoaded) {
                        a.soundPool.play(a.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
                // The task starts whether or not the sound played, and before onBackPressed.
                // Because it runs on its own thread, the click handler returns without waiting for
                // it.
                new Thread(new FeedbackTask(a, 0)).start();
                a.onBackPressed();
                return;
            }
            default: {
                ActiviteJeu a = (ActiviteJeu) this.target;
                a.playSound("click");
                a.playVibration("click");
                a.hintDialog.cancel();
                return;
            }
        }
    }
}
