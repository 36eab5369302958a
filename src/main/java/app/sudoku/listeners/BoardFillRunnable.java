/*
 * Reveals the game's grid cell by cell, in an order chosen by mode. The list is built by a loop
 * that starts at 1 and runs while i is below 82; "aleatoire" shuffles that list, "1a81" keeps it
 * as built and "81a1" reverses it. For each cell in the list, the code sets the image from the
 * stored cell state and fades the view to full opacity, each cell starting 15 ms after the one
 * before.
 */
package app.sudoku.listeners;

import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

import java.util.ArrayList;
import java.util.Collections;

public final class BoardFillRunnable implements Runnable {
    public final ActiviteJeu game;
    public final String mode;

    public BoardFillRunnable(ActiviteJeu game, String mode) {
        this.game = game;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ArrayList<Integer> order = new ArrayList<>();
        int i;
        if (mode.equals("aleatoire")) {
            // The loop body is empty: addAndSum receives order and the current i, and its return
            // value becomes the next i, so both the list contents and the loop's end depend on
            // that helper.
            for (i = 1; i < 82; i = SumAndCollectHelper.addAndSum(i, order, i, 1)) {
            }
            Collections.shuffle(order);
        }

        // The modes are tested separately, and a mode matching none of the three leaves order
        // empty, so no cell changes or animates.
        if (mode.equals("1a81")) {
            for (i = 1; i < 82; i = SumAndCollectHelper.addAndSum(i, order, i, 1)) {
            }
        }

        if (mode.equals("81a1")) {
            for (i = 1; i < 82; i = SumAndCollectHelper.addAndSum(i, order, i, 1)) {
            }
            Collections.reverse(order);
        }

        // each cell fades in 15 ms after the previous one
        int delay = 15;
        int size = order.size();
        for (int idx = 0; idx < size; ++idx) {
            int cell = order.get(idx);
            ImageView view = game.getCellView(cell);
            int color = game.digitColor;
            GameStateHolder state = game.database.getCell(cell);
            // A cell with no stored state keeps its current image but is still animated.
            if (state != null) {
                if (state.given) {
                    // Given cells show their solution digit. A solution of 0 clears the image, 1
                    // to 9 pick the matching digit drawable, and any other value leaves the
                    // previous image in place; the colour filter is applied in every given case.
                    switch (state.solution) {
                        case 0:
                            view.setImageResource(0);
                            break;
                        case 1:
                            view.setImageResource(R.drawable.chiffre_un);
                            break;
                        case 2:
                            view.setImageResource(R.drawable.chiffre_deux);
                            break;
                        case 3:
                            view.setImageResource(R.drawable.chiffre_trois);
                            break;
                        case 4:
                            view.setImageResource(R.drawable.chiffre_quatre);
                            break;
                        case 5:
                            view.setImageResource(R.drawable.chiffre_cinq);
                            break;
                        case 6:
                            view.setImageResource(R.drawable.chiffre_six);
                            break;
                        case 7:
                            view.setImageResource(R.drawable.chiffre_sept);
                            break;
                        case 8:
                            view.setImageResource(R.drawable.chiffre_huit);
                            break;
                        case 9:
                            view.setImageResource(R.drawable.chiffre_neuf);
                            break;
                        default:
                            break;
                    }
                    view.setColorFilter(color);
                } else {
                    // Cells that are not given are cleared and get no colour filter.
                    view.setImageResource(0);
                }
            }
            view.animate().alpha(1.0F).setDuration(200).setStartDelay(delay).withLayer().start();
            delay += 15;
        }
    }
}
