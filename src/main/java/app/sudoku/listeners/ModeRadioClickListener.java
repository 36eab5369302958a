/*
 * Selects the "PG" option in a four-radio dialog. The tick view goes through GameUtils.drawRadio
 * with the off drawable, otherIcon2 is set on, and otherIcon1 and otherIcon3 are set off. The
 * selection view loses its background, and "PG" is stored in values[0], a slot shared with the
 * dialog's creator, which reads the chosen code from it after the click.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.R;

/**
 * Radio option selection.
 */
public final class ModeRadioClickListener implements View.OnClickListener {
    public final ActiviteJeu game;
    public final ImageView tickView;
    public final ImageView otherIcon1;
    public final ImageView otherIcon2;
    public final ImageView otherIcon3;
    public final View selectionView;
    /**
     * Only index 0 is written; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public final String[] values;

    public ModeRadioClickListener(ActiviteJeu game, ImageView tickView, ImageView otherIcon1, ImageView otherIcon2, ImageView otherIcon3, View selectionView, String[] values) {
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
        // The radios come in the dialog's order (MA, T, PG, G), so otherIcon2 is this option's
        // radio and the one ticked here.
        GameUtils.drawRadio(game, "tick", "tick", tickView, R.drawable.ic_bouton_radio_off);
        otherIcon1.setImageResource(R.drawable.ic_bouton_radio_off);
        otherIcon2.setImageResource(R.drawable.ic_bouton_radio_on);
        otherIcon3.setImageResource(R.drawable.ic_bouton_radio_off);
        selectionView.setBackground(null);
        values[0] = "PG";
    }
}
