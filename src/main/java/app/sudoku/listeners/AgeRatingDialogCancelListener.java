/*
 * Runs when a dialog is cancelled. It marks the game's dialog as closed, sets orientation to
 * "automatique" and reapplies settings. It then copies the first entry of ageChoices and of
 * levelChoices into the menu's stored age range and difficulty, but only when each is one of the
 * known strings. Next it logs the chosen age range, clears the pending action and starts a new
 * game with the stored difficulty. Last, it saves state and refreshes the display, timer and
 * score. An unknown string leaves the stored value as it was.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import java.util.Objects;

public final class AgeRatingDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteJeu game;
    public final String[] ageChoices;
    public final String[] levelChoices;

    public AgeRatingDialogCancelListener(ActiviteJeu game, String[] ageChoices, String[] levelChoices) {
        this.game = game;
        this.ageChoices = ageChoices;
        this.levelChoices = levelChoices;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ActiviteJeu newActiviteJeu = game;
        newActiviteJeu.dialogOpen = false;
        ActiviteMenu.setOrientation("automatique");
        newActiviteJeu.applySettings();
        // Only index 0 is read. An empty array throws ArrayIndexOutOfBoundsException, and a null
        // entry fails the requireNonNull below.
        String ageRange = ageChoices[0];
        Objects.requireNonNull(ageRange);
        // 65535 is the char maximum and matches no case below, so an unknown age string skips
        // every setAgeRange call.
        char ageIndex = 65535;
        // Each case is the String.hashCode of its literal, confirmed with equals to rule out
        // collisions. For "PG", 'P' (80) times 31 plus 'G' (71) gives 2551, so ageIndex becomes 3
        // and "PG" is stored.
        switch (ageRange.hashCode()) {
            case 71:
                if (ageRange.equals("G")) {
                    ageIndex = 0;
                    break;
                }
                break;
            case 84:
                if (ageRange.equals("T")) {
                    ageIndex = 1;
                    break;
                }
                break;
            case 2452:
                if (ageRange.equals("MA")) {
                    ageIndex = 2;
                    break;
                }
                break;
            case 2551:
                if (ageRange.equals("PG")) {
                    ageIndex = 3;
                    break;
                }
                break;
        }
        switch (ageIndex) {
            case 0:
                ActiviteMenu.setAgeRange("G");
                break;
            case 1:
                ActiviteMenu.setAgeRange("T");
                break;
            case 2:
                ActiviteMenu.setAgeRange("MA");
                break;
            case 3:
                ActiviteMenu.setAgeRange("PG");
                break;
        }
        String level = levelChoices[0];
        Objects.requireNonNull(level);
        char levelIndex = 65535;
        switch (level) {
            case "diabolique":
                levelIndex = 0;
                break;
            case "expert":
                levelIndex = 1;
                break;
            case "intermediaire":
                levelIndex = 2;
                break;
            case "confirme":
                levelIndex = 3;
                break;
            case "debutant":
                levelIndex = 4;
                break;
        }
        switch (levelIndex) {
            case 0:
                ActiviteMenu.setDifficultyLevel("diabolique");
                break;
            case 1:
                ActiviteMenu.setDifficultyLevel("expert");
                break;
            case 2:
                ActiviteMenu.setDifficultyLevel("intermediaire");
                break;
            case 3:
                ActiviteMenu.setDifficultyLevel("confirme");
                break;
            case 4:
                ActiviteMenu.setDifficultyLevel("debutant");
                break;
        }
        // Hints are turned on for every stored level except "intermediaire". For that level this
        // step leaves the hint setting untouched.
        if (!ActiviteMenu.getDifficultyLevel().equals("intermediaire")) {
            newActiviteJeu.setHintsEnabled(true);
        }
        String selectedAgeRange = ActiviteMenu.getAgeRange();
        Bundle bundle = new Bundle();
        bundle.putString("tranche_age", selectedAgeRange);
        newActiviteJeu.analytics.logEvent("choix_tranche_age", bundle);
        newActiviteJeu.setPendingAction("aucune_action");
        String difficulty = ActiviteMenu.getDifficultyLevel();
        boolean chronometre = ActiviteMenu.isChronometer();
        GameState gameState = newActiviteJeu.gameState;
        // The game's own isNewGame, isChallenge and gridKey pass through unchanged; only the
        // difficulty and timer choice come from the menu.
        newActiviteJeu.startNewGame(difficulty, chronometre, gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
        // Saving comes after startNewGame, so the stored state is the new game's.
        newActiviteJeu.saveState();
        newActiviteJeu.updateDisplay();
        newActiviteJeu.updateTimer("actualiser");
        newActiviteJeu.updateScore();
    }
}
