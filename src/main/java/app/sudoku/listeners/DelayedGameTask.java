/*
 * Runnable whose action code picks one of two deferred game steps: 0 runs the celebration, and any
 * other value resumes the game.
 */
package app.sudoku.listeners;

import com.velretia.android.sudoku.ActiviteJeu;

public final class DelayedGameTask implements Runnable
{
    public final int action;
    public final ActiviteJeu game;

    public DelayedGameTask(ActiviteJeu game, int action)
    {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void run()
    {
        switch (action) {
        case 0: {
            game.playSound("celebration");
            // When a record exists, it is marked visible and saved under its id.
            GameRecord gameRecordVictoire = game.database.getGameRecord("nouvelle_grille");
            if (gameRecordVictoire != null) {
                gameRecordVictoire.visible = true;
                game.database.updateGameRecord(gameRecordVictoire.id, gameRecordVictoire);
            }
            // The badge is turned off only if it is currently shown, before showCelebration runs.
            if (game.isBadgeShown("nouvelle_grille")) {
                game.setBadgeShown("nouvelle_grille", false);
            }
            game.showCelebration();
            return;
        }
        default: {
            game.resumeGame();
            return;
        }
        }
    }
}
