/*
 * Handles a click whose meaning depends on kind. Kind 0, on an ActiviteJeu, hides the grid view,
 * shows the options view and, when the animation setting is "toute", pops an arrow icon in. Any
 * other kind, on an ActiviteMenu, picks the "bleu_gris" color, raises flags[0] when that differs
 * from the current value, and cancels the dialog. The three payload slots hold different types per
 * kind and are cast in onClick.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Options button click listener.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * For kind 0, the grid View; for other kinds, the current color string.
     */
    public final Object firstPayload;
    /**
     * For kind 0, the options View; for other kinds, an int[] flag shared with the creator.
     */
    public final Object secondPayload;
    /**
     * For kind 0, the arrow ImageView; for other kinds, the Dialog to cancel.
     */
    public final Object thirdPayload;
    public final int kind;

    public OptionClickListener(Activity owner, Object firstPayload, Object secondPayload, Object thirdPayload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstPayload = firstPayload;
        this.secondPayload = secondPayload;
        this.thirdPayload = thirdPayload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActiviteJeu game = (ActiviteJeu) owner;
                View grid = (View) firstPayload;
                View options = (View) secondPayload;
                ImageView arrow = (ImageView) thirdPayload;
                game.playSound("click");
                game.playVibration("click");
                grid.setVisibility(View.GONE);
                options.setVisibility(View.VISIBLE);

                String animation = ActiviteMenu.getAnimation();

                if (animation.equals("toute")) {
                    OvershootInterpolator interpolator = new OvershootInterpolator();
                    // Resets the arrow to invisible and zero size first, so it grows from nothing
                    // even if an earlier animation left it showing.
                    arrow.setAlpha(0f);
                    arrow.setScaleX(0f);
                    arrow.setScaleY(0f);
                    // Grows to full size over 400 ms after a 200 ms delay, overshooting slightly
                    // before settling. setListener(null) drops any listener left on the view's
                    // animator, and withLayer draws on a hardware layer while the animation runs.
                    arrow.animate().alpha(1f).scaleX(1f).scaleY(1f)
                            .setDuration(400).setStartDelay(200)
                            .setInterpolator(interpolator)
                            .setListener(null).withLayer().start();
                }
            }
            break;

            default: {
                ActiviteMenu game = (ActiviteMenu) owner;
                String value = (String) firstPayload;
                int[] flags = (int[]) secondPayload;
                Dialog dialog = (Dialog) thirdPayload;
                game.playSound("activation");
                game.playVibration("double_click");
                // An unchanged value skips both the flag and setColor; a new value sets both.
                if (!value.equals("bleu_gris")) {
                    flags[0] = 1;
                    ActiviteMenu.setColor("bleu_gris");
                }
                dialog.cancel();
            }
            break;
        }
    }
}
