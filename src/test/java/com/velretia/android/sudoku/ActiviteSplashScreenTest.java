/*
 * Checks the launch screen: with media volume up, it plays its sound once the SoundPool reports
 * the sample loaded, then starts ActiviteJeu and finishes. The test sets the volume, marks the
 * load as done through the shadow, and advances the looper two seconds. It then reads the ready
 * flag, the played resource and the started intent.
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActiviteSplashScreenTest {

    @Test
    public void leLanceurOuvreLeJeuPuisSeTermine() {
        // The device's media volume is up, so the splash sound may play.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        ActiviteSplashScreen splash = Robolectric.buildActivity(ActiviteSplashScreen.class).setup().get();
        // The device finishes loading the splash sound.
        shadowOf(splash.soundPool).notifyResourceLoaded(R.raw.navigation_forward_selection_minimal, true);
        // Two seconds lets the delayed move to the game screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(splash.isSoundReady);
        assertTrue(shadowOf(splash.soundPool).wasResourcePlayed(R.raw.navigation_forward_selection_minimal));
        Intent suivante = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next started intent must name the game screen.
        assertEquals(ActiviteJeu.class.getName(), suivante.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
