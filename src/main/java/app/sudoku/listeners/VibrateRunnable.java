/*
 * Plays one short click vibration when ActiviteMenu.isVibration is on, choosing the call by API
 * level. Q and later use the predefined click effect, O through P use a waveform, and older
 * versions use the raw pattern array. A missing vibrator service, no vibrator hardware or null
 * audio attributes skip the vibration silently, and exceptions from vibrate are printed.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActivitePolitiqueConfidentialite;

import java.util.Objects;

import audio.AudioAttributesFactory;

public final class VibrateRunnable implements Runnable {
    public final ActivitePolitiqueConfidentialite activity;

    public VibrateRunnable(ActivitePolitiqueConfidentialite activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (ActiviteMenu.isVibration()) {
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            AudioAttributes vibAttr = AudioAttributesFactory.create(AudioAttributes.USAGE_GAME, AudioAttributes.CONTENT_TYPE_MUSIC);
            if (vib != null) {
                try {
                    if (vib.hasVibrator() && vibAttr != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            vib.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK), vibAttr);
                        } else {
                            // The pattern is off 0 ms, on 50 ms, off 0 ms, and the repeat index -1
                            // below plays it once.
                            long[] timings = {0, 50, 0};
                            // Amplitude 200 on the 0 to 255 scale applies to the 50 ms pulse, but
                            // only when the hardware reports amplitude control; otherwise the
                            // waveform uses the default amplitude.
                            int[] amplitudes = {0, 200, 0};
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vib.vibrate(vib.hasAmplitudeControl() ? VibrationEffect.createWaveform(timings, amplitudes, -1) : VibrationEffect.createWaveform(timings, -1), vibAttr);
                            } else {
                                vib.vibrate(timings, -1, vibAttr);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
