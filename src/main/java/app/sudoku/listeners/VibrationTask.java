/*
 * Runnable that plays a short haptic effect, named by a string, for a menu activity when
 * ActiviteMenu.isVibration() is true. The vibrator system service is looked up on every run. Below
 * API 29 the name picks a hand-built waveform, and from API 29 a predefined system effect, with
 * "click" as the fallback for unknown names. Nothing happens without a vibrator service or
 * hardware, and an exception from the vibrator is printed and not rethrown.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.velretia.android.sudoku.ActiviteMenu;

import audio.AudioAttributesFactory;

public final class VibrationTask implements Runnable {

    public final ActiviteMenu menu;

    /**
     * Expected values are "click", "double_click", "heavy_click" and "tick", and any other string
     * gives the click effect. A null name throws inside the switch, and the catch below prints it.
     */
    public final String effect;

    public VibrationTask(ActiviteMenu menu, String effect) {
        this.menu = menu;
        this.effect = effect;
    }

    @Override
    public final void run() {
        if (ActiviteMenu.isVibration()) {
            Vibrator vibrator = (Vibrator) menu.getSystemService(Context.VIBRATOR_SERVICE);
            // The attributes come from AudioAttributesFactory, and the null check below skips
            // vibrating if it returns null.
            AudioAttributes audioAttributes = AudioAttributesFactory.create(AudioAttributes.USAGE_GAME, AudioAttributes.CONTENT_TYPE_MUSIC);
            if (vibrator != null) {
                try {
                    if (vibrator.hasVibrator() && audioAttributes != null) {
                        // Waveforms below API 29, predefined effects from API 29 on
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // 65535 matches no case, so an unrecognised name keeps it and reaches
                            // the last, click-like branch.
                            char effectType = 65535;
                            switch (effect) {
                                case "heavy_click":
                                    effectType = 2;
                                    break;
                                case "tick":
                                    effectType = 3;
                                    break;
                                case "click":
                                    effectType = 0;
                                    break;
                                case "double_click":
                                    effectType = 1;
                                    break;
                            }
                            long[] timings;
                            int[] amplitudes;
                            if (effectType != 0) {
                                if (effectType != 1) {
                                    if (effectType != 2) {
                                        if (effectType != 3) {
                                            // Same as "click": no delay, then 50 ms on at
                                            // amplitude 200.
                                            timings = new long[]{0, 50, 0};
                                            amplitudes = new int[]{0, 200, 0};
                                        } else {
                                            // "tick": 40 ms at amplitude 100, shorter and weaker
                                            // than a click.
                                            timings = new long[]{0, 40, 0};
                                            amplitudes = new int[]{0, 100, 0};
                                        }
                                    } else {
                                        // "heavy_click": 75 ms at the maximum amplitude of 255.
                                        timings = new long[]{0, 75, 0};
                                        amplitudes = new int[]{0, 255, 0};
                                    }
                                } else {
                                    // Two 50 ms pulses with a 100 ms gap: off 0, on 50, off 100,
                                    // on 50, off 0.
                                    timings = new long[]{0, 50, 100, 50, 0};
                                    amplitudes = new int[]{0, 200, 0, 200, 0};
                                }
                            } else {
                                timings = new long[]{0, 50, 0};
                                amplitudes = new int[]{0, 200, 0};
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Amplitudes apply only with amplitude control. Without it the
                                // timings alone alternate off and on from off, keeping the same on
                                // periods. A repeat index of -1 plays the pattern once.
                                vibrator.vibrate(vibrator.hasAmplitudeControl() ? VibrationEffect.createWaveform(timings, amplitudes, -1) : VibrationEffect.createWaveform(timings, -1), audioAttributes);
                                return;
                            } else {
                                // Below API 26 the pattern plays once through the long[] overload,
                                // with no amplitude values.
                                vibrator.vibrate(timings, -1, audioAttributes);
                                return;
                            }
                        } else {
                            char effectType = 65535;
                            switch (effect) {
                                case "heavy_click":
                                    effectType = 2;
                                    break;
                                case "tick":
                                    effectType = 3;
                                    break;
                                case "click":
                                    effectType = 0;
                                    break;
                                case "double_click":
                                    effectType = 1;
                                    break;
                            }
                            // For example "heavy_click" gives code 2 and EFFECT_HEAVY_CLICK, while
                            // "click" and the sentinel 65535 both give EFFECT_CLICK.
                            VibrationEffect predefined = effectType != 0 ? effectType != 1 ? effectType != 2 ? effectType != 3 ? VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK) : VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK) : VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK) : VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK) : VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                            vibrator.vibrate(predefined, audioAttributes);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Only reached on an exception; run then ends without vibrating.
                    e.printStackTrace();
                }
            }
        }
    }
}
