/*
 * Runnable that, when run, calls showPastille on the given ActiviteMenu with the string key fixed
 * at construction.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteMenu;

public final class MenuStringTask implements Runnable {

    public final ActiviteMenu menu;

    public final String key;

    public MenuStringTask(ActiviteMenu menu, String key) {
        this.menu = menu;
        this.key = key;
    }

    @Override
    public final void run() {
        menu.showPastille(key);
    }
}
