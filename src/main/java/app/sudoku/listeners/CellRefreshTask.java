/*
 * Runnable that calls game.refreshCellState for one cell with an animate flag fixed at
 * construction, so that the refresh can be deferred.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class CellRefreshTask implements Runnable
{
    public final ActiviteJeu game;

    public final GameStateHolder cell;

    public final boolean animate;

    public CellRefreshTask(ActiviteJeu game, GameStateHolder cell, boolean animate)
    {
        this.game = game;
        this.cell = cell;
        this.animate = animate;
    }

    @Override
    public final void run()
    {
        game.refreshCellState(cell, animate);
    }
}
