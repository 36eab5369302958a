/*
 * Selects the "MA" option in a four-radio dialog. The tick view goes through GameUtils.drawRadio
 * with the on drawable, the three other icons are set to off, and the selection view loses its
 * background. "MA" is then stored in values[0], a slot shared with the dialog's creator so it can
 * read the choice.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/**
 * Radio option selection.
 */
public final class RadioTickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final ImageView tickView;
    public final ImageView otherIcon1;
    public final ImageView otherIcon2;
    public final ImageView otherIcon3;
    public final View selectionView;
    public final String[] values;

    public RadioTickListener(ActiviteJeu game, ImageView tickView, ImageView otherIcon1, ImageView otherIcon2, ImageView otherIcon3, View selectionView, String[] values) {
        this.game = game;
        this.tickView = tickView;
        this.otherIcon1 = otherIcon1;
        this.otherIcon2 = otherIcon2;
        this.otherIcon3 = otherIcon3;
        this.selectionView = selectionView;
        this.values = values;
    }

    @Override
    public final void onClick(View view) {
        GameUtils.drawRadio(game, "tick", "tick", tickView, R.drawable.ic_bouton_radio_on);
        otherIcon1.setImageResource(R.drawable.ic_bouton_radio_off);
        otherIcon2.setImageResource(R.drawable.ic_bouton_radio_off);
        otherIcon3.setImageResource(R.drawable.ic_bouton_radio_off);
        selectionView.setBackground(null);
        // Only index 0 is written, so the array needs at least one slot.
        values[0] = "MA";
    }
}
