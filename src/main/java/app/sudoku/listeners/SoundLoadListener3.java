/*
 * Matches each loaded sample against the menu's three sound ids and sets the ready flag that the
 * menu keeps for the matching sound.
 */
package app.sudoku.listeners;

import android.media.SoundPool;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * SoundPool load listener. Marks each sound as ready once it has been loaded.
 */
public final class SoundLoadListener3 implements SoundPool.OnLoadCompleteListener {
    public final ActiviteMenu menu;

    public SoundLoadListener3(ActiviteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The checks are separate, so a sample id equal to several stored ids sets each of their
        // flags. The status argument is not read.
        if (sampleId == menu.clickSoundId) {
            menu.clickSoundReady = true;
        }
        if (sampleId == menu.activationSoundId) {
            menu.activationSoundReady = true;
        }
        if (sampleId == menu.deactivationSoundId) {
            menu.deactivationSoundReady = true;
        }
    }
}
