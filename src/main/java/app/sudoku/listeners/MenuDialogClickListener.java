package app.sudoku.listeners;

import android.app.Dialog;
import android.view.View;

import com.velretia.android.sudoku.ActiviteMenu;

/**
 * OnClickListener for ActiviteMenu dialogs: mode 0 sets the animation to "reduite",
 * any other mode only plays the click feedback; both cancel the dialog.
 */
public final class MenuDialogClickListener implements View.OnClickListener {

    static final int MODE_ANIM_REDUITE = 0;

    public final int mode;
    public final ActiviteMenu menu;
    public final Dialog dialog;

    public MenuDialogClickListener(ActiviteMenu menu, Dialog dialog, int mode) {
        this.mode = mode;
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_ANIM_REDUITE: {
                menu.playSound("activation");
                menu.playVibration("double_click");
                // The animation setting changes before cancel(), so anything run on cancel already
                // reads "reduite".
                menu.setAnimation("reduite");
                dialog.cancel();
                break;
            }
            // Any mode other than 0 gives only the plain click feedback and closes the dialog,
            // leaving preferences untouched.
            default: {
                menu.playSound("click");
                menu.playVibration("click");
                dialog.cancel();
                break;
            }
        }
    }
}
