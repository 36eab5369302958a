/*
 * Reacts to the cancelling of a game-screen dialog in one of two modes chosen at construction.
 * Mode 0 uses a boolean[] to choose between starting the game and opening ActiviteCommentJouer.
 * Any other mode uses an int[] whose first slot decides between playing a hint ad and counting the
 * ad as skipped, then carrying out the activity's pending action. The array is read only at cancel
 * time, so a click handler can write it just before calling cancel, as DialogClickListener does in
 * mode 0.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.velretia.android.sudoku.ActiviteCommentJouer;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * Gere les differentes annulations possibles des pop-up.
 */

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteJeu activity;
    /**
     * The runtime type must match mode, or the cast in onCancel throws ClassCastException.
     */
    public final Object extra; // boolean[] (mode 0) ou int[] (autre)
    public final int mode;     // 0 : demonstration, autre : publicite
    public DialogCancelListener(ActiviteJeu activity, Object extra, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void onCancel(DialogInterface di) {
        switch (mode) {
            // Arrow cases do not fall through, so only one branch runs.
            case 0 -> {
                boolean[] flag = (boolean[]) extra;
                activity.dialogOpen = false;
                // false starts the game; true opens the demonstration screen without calling
                // onDialogClosed or startGame.
                if (!flag[0]) {
                    activity.onDialogClosed();
                    activity.startGame();
                } else {
                    // Afficher la demonstration.
                    Intent intentActiviteCommentJouer = new Intent(activity.getLayoutInflater().getContext(), ActiviteCommentJouer.class);
                    activity.startActivity(intentActiviteCommentJouer);
                }
            }
            default -> {
                int[] flags = (int[]) extra;
                activity.onDialogClosed();
                activity.dialogOpen = false;
                // Any positive value counts as accepting the ad: the skipped-ad count restarts at
                // 0 and flags[0] is handed to the HintRewardCallback.
                if (flags[0] > 0) {
                    activity.setSkippedAdCount(0);
                    if(!activity.isAdFree()) {
                        if (activity.hintAd != null) {
                            activity.hintAd.b(activity, new HintRewardCallback(activity, flags[0]));
                        }
                    }
                }
                else {
                    // Example: a count of 2 becomes 3 each time the dialog is dismissed without
                    // accepting.
                    activity.setSkippedAdCount(activity.getSkippedAdCount() + 1);
                    activity.refreshBoardColors();
                    // Actions other than the three handled ones are left as they are; a handled
                    // action is reset to "aucune_action" only when the screen is not busy, so
                    // while busy it stays pending.
                    String condition = activity.getPendingAction();
                    if (condition.equals("nouvelle_grille")) {
                        if(!activity.isBusy()) {
                            activity.setPendingAction("aucune_action");
                            String difficultyLevel = ActiviteMenu.getDifficultyLevel();
                            boolean chronometerFlag = ActiviteMenu.isChronometer();
                            boolean isNewGame = activity.gameState.isNewGame;
                            boolean isChallenge = activity.gameState.isChallenge;
                            String gridKey = activity.gameState.gridKey;
                            activity.startNewGame(difficultyLevel, chronometerFlag, isNewGame, isChallenge, gridKey);
                        }
                    }
                    else if (condition.equals("rejouer_grille")) {
                        if (!activity.isBusy()) {
                            // Rejouer la même grille
                            activity.setPendingAction("aucune_action");
                            activity.replayGrid();
                        }
                    }
                    else if (condition.equals("quitter_defi")) {
                        if(!activity.isBusy()) {
                            activity.setPendingAction("aucune_action");
                            // Read before loadGrid and refreshDisplay run, so startNewGame gets
                            // the values from the challenge being left.
                            boolean isNewGame = activity.gameState.isNewGame;
                            boolean isChallenge = activity.gameState.isChallenge;
                            String gridKey = activity.gameState.gridKey;
                            activity.loadGrid(1);
                            activity.refreshDisplay();
                            String difficultyLevel = ActiviteMenu.getDifficultyLevel();
                            boolean chronometerFlag = ActiviteMenu.isChronometer();
                            activity.startNewGame(difficultyLevel, chronometerFlag, isNewGame, isChallenge, gridKey);
                        }
                    }
                }
            }
        }
    }
}
