/*
 * Walks the app's screens in the order they open under Robolectric, starting from the package's
 * launch intent and then following each activity that the running one starts, and saves each
 * screen and any dialog it shows as a PNG. demarre drives the walk. chargeSons marks sounds as
 * loaded so that screens waiting on a SoundPool can go on, and enregistre draws a view tree into a
 * file. The main looper moves in fixed steps of virtual time. The walk ends after ten screens, or
 * when a screen starts nothing within 100 steps of 100 ms (10 s).
 */
package com.velretia.android.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as Android does, with Robolectric as its host: the manifest's launcher activity
 * first, then each activity that the running one starts. Every screen (and a dialog it shows) is
 * saved as target/screens/NAME.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class Demarrage {

    @Test
    public void demarre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the media volume is up and each sound a screen loads finishes loading.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // When the package has no launcher activity this is null, and the loop below runs zero
        // times.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of ten screens keeps two activities that start each other from looping forever.
        for (int ecrans = 0; intent != null && ecrans < 10; ecrans++) {
            // The class comes from the intent's component name, and setup carries the activity
            // through create, start and resume; asSubclass throws if the class is not an Activity.
            Activity activite = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // This runs after setup, so pools created during onCreate already exist.
            chargeSons(activite);
            Intent suivante = null;
            // The looper runs in steps of virtual time until the screen opens another one.
            for (int pas = 0; pas < 100 && suivante == null; pas++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Step 30 is reached after 3.1 s of virtual time (steps 0 to 30, each 100 ms). A
                // finishing activity is captured on every step it stays finishing, and each
                // capture overwrites the same file name.
                if (pas == 30 || activite.isFinishing()) {
                    enregistre(activite.getWindow().getDecorView(), activite.getClass().getSimpleName());
                    // getLatestDialog can return a dialog from an earlier screen, so the isShowing
                    // check skips one that is already closed.
                    Dialog dialogue = ShadowDialog.getLatestDialog();
                    if (dialogue != null && dialogue.isShowing()) {
                        enregistre(dialogue.getWindow().getDecorView(), activite.getClass().getSimpleName() + "-dialogue");
                    }
                }
                // Each call takes the next queued started intent off the queue; null keeps the
                // stepping going.
                suivante = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("Écran " + activite.getClass().getSimpleName() + " -> "
                    + (suivante == null ? "fin" : suivante.getComponent().getShortClassName()));
            intent = suivante;
        }
    }

    private static void chargeSons(Activity activite) throws Exception {
        // getFields sees only public fields, inherited ones included, so a pool held in a
        // non-public field is never notified.
        for (Field champ : activite.getClass().getFields()) {
            if (champ.getType() != SoundPool.class || champ.get(activite) == null) continue;
            // Every raw resource is offered to every pool, and a pool that never loaded a resource
            // rejects it with IllegalArgumentException.
            for (Field son : R.raw.class.getFields()) {
                try {
                    shadowOf((SoundPool) champ.get(activite)).notifyResourceLoaded(son.getInt(null), true);
                } catch (IllegalArgumentException pasCharge) {
                    // This pool did not load that sound.
                }
            }
        }
    }

    private static void enregistre(View vue, String nom) throws Exception {
        View racine = vue.getRootView();
        // A root that was never laid out, such as a dialog's decor before a traversal, has width
        // 0. Under w400dp at xhdpi (2x) the width is set to exactly 800 px, and the height may be
        // at most 1600 px (800dp × 2).
        if (racine.getWidth() == 0) {
            racine.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            racine.layout(0, 0, racine.getMeasuredWidth(), racine.getMeasuredHeight());
        }
        // createBitmap throws when the width or height is 0, which the layout above avoids for a
        // root that measures non-empty.
        Bitmap image = Bitmap.createBitmap(racine.getWidth(), racine.getHeight(), Bitmap.Config.ARGB_8888);
        racine.draw(new Canvas(image));
        File dossier = new File("target/screens");
        // The result of mkdirs is ignored, since it is also false when the folder already exists.
        dossier.mkdirs();
        try (FileOutputStream sortie = new FileOutputStream(new File(dossier, nom + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
    }
}
