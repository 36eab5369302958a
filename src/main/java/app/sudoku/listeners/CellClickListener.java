/*
 * Handles a click on a digit button, reading and writing all state through the ActiviteJeu it
 * holds. With no quick-input digit set, the digit goes to the selected cell: a new digit is
 * placed, the same digit again erases it, and in notes mode the digit is toggled in the cell's
 * note set. Each change is saved with database.updateCell and logged with recordMove. A correct
 * placement may finish the grid as won; a wrong one adds an error and, with lives in play, may end
 * it as lost. With a quick-input digit set, the click instead selects, switches or turns off that
 * digit.
 */
package app.sudoku.listeners;

import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import java.util.ArrayList;

/**
 * Keeps no state of its own besides the game, so one instance can serve every digit button.
 */
public final class CellClickListener implements View.OnClickListener
{
    /**
     * Every read and write of board, settings and game state goes through this activity and its
     * database.
     */
    public final ActiviteJeu game;

    public CellClickListener(ActiviteJeu game)
    {
        this.game = game;
    }

        @Override
        public final void onClick(View vCase)
        {
            // Runs first on every click, including clicks that are swallowed or refused below.
            game.noteUserAction();
            // One-shot flag: it swallows exactly one click and is cleared here, so the following
            // click is handled normally.
            if (game.ignoreNextClick == true) {
                game.ignoreNextClick = false;
            } else if (game.getQuickInputDigit() == 0) {
                // Normal mode: the digit goes into the selected cell
                if (!game.isBusy() &&
                        game.gameState.status.equals("en_cours") &&
                        game.inputEnabled == true) {
                    // The selected cell id is read once. A value of 0 or less means no cell is
                    // selected and leads to the Touchez_une_case_avant_dy_placer_un_chiffre
                    // message.
                    int chiffreCliquee = game.getDigitFromButton(vCase);
                    int idCaseCliquee = game.getSelectedCellId();

                    // A digit already on the board nine times is refused only while remaining
                    // counts are shown. The check comes before the cell lookup, so it applies in
                    // notes mode too and even with no cell selected. Example: with nine 7s placed,
                    // clicking 7 plays the error sound and shows Chiffre_indisponible.
                    if ((game.database.countDigit(chiffreCliquee) >= 9) &&
                            (ActiviteMenu.isRemainingNumberShown())) {
                        game.playSound("erreur");
                        game.showMessage("Chiffre_indisponible");
                    } else {
                        // The vibration fires for every digit accepted so far, before the cell
                        // lookup, so a click with no cell selected still vibrates before its error
                        // sound.
                        game.playVibration("click");

                        // If getCell returns null for a positive id, the click ends silently after
                        // the vibration.
                        if (idCaseCliquee > 0) {
                            // The holder is the selected cell; its given, hasNotes, playedValue
                            // and solution fields and its block, row and column drive every branch
                            // below.
                            GameStateHolder caseTab = game.database.getCell(idCaseCliquee);
                            if (caseTab != null) {
                                // A given cell never changes; it falls through to the "not
                                // modifiable" message.
                                if (!caseTab.given) {

                                    // Computed before any mode switch from the cell's block, row
                                    // and column. A non-null list is treated as a conflict both by
                                    // the notes guard just below and by the add-note branch
                                    // further down.
                                    ArrayList<Integer> aListeTraces = game.findNoteConflicts(caseTab.cellBlock, caseTab.row, caseTab.column, chiffreCliquee);
                                    // A first note in a cell that still holds a value (hasNotes
                                    // false) is refused when note filtering is on and a conflict
                                    // is found. The conflicting cells are shown and the cell is
                                    // left untouched, value included.
                                    if ((game.isNoteMode()) &&
                                            (!caseTab.hasNotes) &&
                                            (ActiviteMenu.isNoteFiltering()) &&
                                            (aListeTraces != null)) {
                                        game.playSound("erreur");
                                        // Only the sound and the conflict display happen here; no
                                        // move is recorded.
                                        game.showConflicts(aListeTraces);
                                    } else if (((ActiviteMenu.isErrorShown()) &&
                                            (caseTab.playedValue != caseTab.solution)) ||
                                            (!ActiviteMenu.isErrorShown()) ||
                                            (caseTab.hasNotes)) {
                                        // Reached when errors are hidden, when the cell holds
                                        // notes, or when its value is not already the correct one.
                                        // With errors shown, a correct value is locked. playedValue
                                        // holds either the placed digit or the note set, and
                                        // hasNotes says which. The old content and flag are captured
                                        // here, before any mode switch, so recordMove logs the
                                        // state from before the click.
                                        int ancienneValeur = caseTab.playedValue;
                                        boolean afficherAvantPause = caseTab.hasNotes;
                                        int valeurJouee;
                                        // Switching between value mode and notes mode clears the cell
                                        if (game.isNoteMode() && !caseTab.hasNotes) {
                                            caseTab.playedValue = 0;
                                            caseTab.hasNotes = true;
                                            game.database.updateCell(caseTab.id, caseTab);
                                            if ((ancienneValeur >= 1) &&
                                                    (ancienneValeur <= 9)) {
                                                game.updateDigitButton(ancienneValeur, "actualiser");
                                            }
                                            valeurJouee = caseTab.playedValue;
                                        } else {
                                            valeurJouee = ancienneValeur;
                                        }
                                        // Notes to value: the notes are dropped and saved, leaving
                                        // an empty cell, so the clicked digit is placed rather
                                        // than matched against a note set. At most one of the two
                                        // switches can run per click, because the first one sets
                                        // hasNotes only in notes mode.
                                        if (!game.isNoteMode() && caseTab.hasNotes) {
                                            caseTab.playedValue = 0;
                                            caseTab.hasNotes = false;
                                            game.database.updateCell(caseTab.id, caseTab);
                                            valeurJouee = caseTab.playedValue;
                                        }
                                        // From here on, hasNotes means the cell now holds notes.
                                        // That case is handled by the notes branch below.
                                        if (!caseTab.hasNotes) {
                                            // Decides between placing and erasing. Example: a cell
                                            // holding 5 with 3 clicked is a placement from 5 to 3,
                                            // while clicking 5 again takes the erase branch. After
                                            // a notes-to-value switch valeurJouee is 0, so any
                                            // digit from 1 to 9 is placed.
                                            if (valeurJouee != chiffreCliquee) {
                                                // Logged before the cell is changed. It gets the
                                                // content and hasNotes flag captured before the
                                                // click alongside the current flag, so the entry
                                                // also covers a switch that already emptied the
                                                // cell.
                                                game.recordMove(idCaseCliquee, "placement",
                                                        ancienneValeur, chiffreCliquee,
                                                        afficherAvantPause, caseTab.hasNotes);

                                                caseTab.playedValue = chiffreCliquee;
                                                game.database.updateCell(caseTab.id, caseTab);
                                                // Both the new digit's button and the replaced
                                                // digit's button are refreshed, since each count
                                                // changed. The 1 to 9 checks skip an empty previous
                                                // value.
                                                if ((chiffreCliquee >= 1) &&
                                                        (chiffreCliquee <= 9)) {
                                                    game.updateDigitButton(chiffreCliquee, "actualiser");
                                                }
                                                if ((valeurJouee >= 1) &&
                                                        (valeurJouee <= 9)) {
                                                    game.updateDigitButton(valeurJouee, "actualiser");
                                                }
                                                // The placement is correct when the cell's value
                                                // equals its solution.
                                                if (caseTab.playedValue == caseTab.solution) {
                                                    game.redrawCell(caseTab);
                                                    game.onCorrectPlacement(caseTab.row, caseTab.column, caseTab.cellBlock, chiffreCliquee);

                                                    // Possibly suggest quick input, depending on setting 14 and the empty cells left
                                                    GridSetting reglage = game.database.getGridSetting(14);
                                                    // Setting 14's long value is cast to int and
                                                    // compared with the digit, and a missing setting
                                                    // counts as 0. When it matches, the quick-input tip
                                                    // may be offered and the digit is not highlighted;
                                                    // otherwise the digit is highlighted.
                                                    if (chiffreCliquee == (reglage != null ? (int) reglage.value : 0)) {
                                                        // The tip is offered only while the saisie_rapide
                                                        // tip has not been shown.
                                                        if (!game.isTipShown("saisie_rapide")) {
                                                            // Counts the rows of tab_case whose case_is_dev and
                                                            // case_val_joue are both 0, using the row count of
                                                            // an _id query. A null or closed cursor counts as 0,
                                                            // which blocks the tip.
                                                            Cursor cursor = game.database.db.query("tab_case", new String[]{"_id"},
                                                                    "case_is_dev == 0 AND case_val_joue = 0", null,
                                                                    null, null, null);
                                                            int casesVides;
                                                            if (cursor != null && !cursor.isClosed()) {
                                                                casesVides = cursor.getCount();
                                                                cursor.close();
                                                            } else {
                                                                casesVides = 0;
                                                            }
                                                            // Needs at least 5 such cells and, when lives are
                                                            // on, at least 2 lives left. Example: with 4 empty
                                                            // cells, or with 1 life while lives are on, nothing
                                                            // is posted.
                                                            if ((casesVides >= 5) &&
                                                                    ((!ActiviteMenu.isLifeEnabled()) ||
                                                                            (game.gameState.lives >= 2))) {
                                                                // Ten statistics rows, five levels for each of
                                                                // standard and irregulier, are fetched so that their
                                                                // getCount values can be summed.
                                                                LevelStatistics standardDiabolique = game.database.getLevelStatistics("standard", "diabolique");
                                                                LevelStatistics standardExpert = game.database.getLevelStatistics("standard", "expert");
                                                                LevelStatistics standardConfirme = game.database.getLevelStatistics("standard", "confirme");
                                                                LevelStatistics standardIntermediaire = game.database.getLevelStatistics("standard", "intermediaire");
                                                                LevelStatistics standardDebutant = game.database.getLevelStatistics("standard", "debutant");
                                                                LevelStatistics irregulierDiabolique = game.database.getLevelStatistics("irregulier", "diabolique");
                                                                LevelStatistics irregulierExpert = game.database.getLevelStatistics("irregulier", "expert");
                                                                LevelStatistics irregulierConfirme = game.database.getLevelStatistics("irregulier", "confirme");
                                                                LevelStatistics irregulierIntermediaire = game.database.getLevelStatistics("irregulier", "intermediaire");
                                                                LevelStatistics irregulierDebutant = game.database.getLevelStatistics("irregulier", "debutant");
                                                                int total;
                                                                // If any of the ten is null, the total is taken as 0
                                                                // rather than as a partial sum, so the tip is
                                                                // skipped.
                                                                if (standardDiabolique != null && standardExpert != null
                                                                        && standardConfirme != null && standardIntermediaire != null
                                                                        && standardDebutant != null && irregulierDiabolique != null
                                                                        && irregulierExpert != null && irregulierConfirme != null
                                                                        && irregulierIntermediaire != null && irregulierDebutant != null) {
                                                                    total = standardDiabolique.getCount()
                                                                            + standardExpert.getCount()
                                                                            + standardConfirme.getCount()
                                                                            + standardIntermediaire.getCount()
                                                                            + standardDebutant.getCount()
                                                                            + irregulierDiabolique.getCount()
                                                                            + irregulierExpert.getCount()
                                                                            + irregulierConfirme.getCount()
                                                                            + irregulierIntermediaire.getCount()
                                                                            + irregulierDebutant.getCount();
                                                                } else {
                                                                    total = 0;
                                                                }
                                                                // With a total of at least 1, the highlight is
                                                                // cleared and GameActionTask with action 1 is
                                                                // posted. The delay is 1200 ms when animation is
                                                                // toute and 800 ms otherwise.
                                                                if (total >= 1) {
                                                                    game.setHighlightedDigit(0);
                                                                    if (ActiviteMenu.getAnimation().equals("toute")) {
                                                                        game.handler.postDelayed(new GameActionTask(game, 1), 1200L);
                                                                    } else {
                                                                        game.handler.postDelayed(new GameActionTask(game, 1), 800L);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        game.setHighlightedDigit(chiffreCliquee);
                                                    }
                                                    // Checked after each correct placement. On a win,
                                                    // status becomes gagnee and is saved before
                                                    // updateStatistics runs, and the timer is stopped
                                                    // and then redrawn. Input is disabled and controls
                                                    // hidden, and an interstitial is loaded only if none
                                                    // is held yet.
                                                    if (game.isGridSolved()) {
                                                        game.setSelectedCell(0);
                                                        game.setHighlightedDigit(0);
                                                        game.gameState.status = "gagnee";
                                                        game.database.updateGameState(game.gameState.gameId, game.gameState);
                                                        game.updateStatistics();
                                                        game.stopTimer();
                                                        game.updateTimer("actualiser");
                                                        game.clearSelection();
                                                        game.playSound("case_correcte");
                                                        game.animateLastCell(caseTab.playedValue, caseTab.cellBlock, caseTab.row, caseTab.column);
                                                        game.disableInput();
                                                        game.hideControls();
                                                        game.showVictory();
                                                        if (game.interstitialAd == null) {
                                                            game.loadInterstitialAd();
                                                        }
                                                        // The follow-up is posted after 800 ms, or 1600 ms
                                                        // with animation toute. A normal game prepares and
                                                        // then starts a new grid, while a challenge gets
                                                        // CelebrationRunnable instead.
                                                        int delai = 800;
                                                        if (ActiviteMenu.getAnimation().equals("toute")) {
                                                            delai = 1600;
                                                        }
                                                        if (!game.gameState.isChallenge) {
                                                            game.prepareNextGame();
                                                            game.handler.postDelayed(game.getNewGridTask(), delai);
                                                        } else {
                                                            game.handler.postDelayed(new CelebrationRunnable(game), delai);
                                                        }
                                                    } else if (ActiviteMenu.isErrorShown()) {
                                                        // With errors shown, a correct placement animates
                                                        // any group it completed. A 0 stands for "not
                                                        // complete".
                                                        game.playSound("case_correcte");
                                                        // Selection and highlight are cleared before the
                                                        // completion checks run.
                                                        game.setSelectedCell(0);
                                                        game.setHighlightedDigit(0);
                                                        int bloc;
                                                        if (game.isBlockComplete(caseTab.cellBlock)) {
                                                            bloc = caseTab.cellBlock;
                                                        } else {
                                                            bloc = 0;
                                                        }
                                                        int ligne;
                                                        if (game.isRowComplete(caseTab.row)) {
                                                            ligne = caseTab.row;
                                                        } else {
                                                            ligne = 0;
                                                        }
                                                        int colonne;
                                                        if (game.isColumnComplete(caseTab.column)) {
                                                            colonne = caseTab.column;
                                                        } else {
                                                            colonne = 0;
                                                        }
                                                        // Example: a placement that completes row 4 but not
                                                        // its block or column calls
                                                        // animateCompletedGroups(0, 4, 0, ...). Completing
                                                        // nothing animates only the cell.
                                                        if (bloc == 0 && ligne == 0 && colonne == 0) {
                                                            game.animateCell(caseTab.id);
                                                        } else {
                                                            game.animateCompletedGroups(bloc, ligne, colonne, caseTab.playedValue, caseTab.cellBlock, caseTab.row, caseTab.column);
                                                        }
                                                    } else {
                                                        // With errors hidden, a correct placement plays no
                                                        // sound. It only shows any conflicts with other
                                                        // cells and refreshes the cell state without
                                                        // animation.
                                                        ArrayList<Integer> conflits = game.findConflicts(caseTab.cellBlock, caseTab.row, caseTab.column, caseTab.playedValue);
                                                        if (!conflits.isEmpty()) {
                                                            game.showConflicts(conflits);
                                                        }
                                                        game.refreshCellState(caseTab, false);
                                                    }
                                                } else {
                                                    // Wrong placement: the value stays in the cell as
                                                    // saved, and the error sound plays only with errors
                                                    // shown. errorCount and lives are charged whether
                                                    // errors are shown or not.
                                                    game.setHighlightedDigit(0);
                                                    if (ActiviteMenu.isErrorShown()) {
                                                        game.playSound("erreur");
                                                    }
                                                    ArrayList<Integer> conflits = game.findConflicts(caseTab.cellBlock, caseTab.row, caseTab.column, caseTab.playedValue);
                                                    if (!conflits.isEmpty()) {
                                                        game.showConflicts(conflits);
                                                    }

                                                    // The wrong digit is redrawn, then refreshCellState
                                                    // runs without animation.
                                                    game.redrawCell(caseTab);
                                                    game.refreshCellState(caseTab, false);
                                                    // Within this handler, errorCount is raised only on a
                                                    // wrong placement.
                                                    game.gameState.errorCount++;
                                                    game.database.updateGameState(game.gameState.gameId, game.gameState);
                                                    game.updateDisplay();

                                                    // Lives count when the life setting is on or the
                                                    // game is a challenge. They drop by one per wrong
                                                    // placement and never go below 0, and each change is
                                                    // saved before updateLives redraws them.
                                                    if ((ActiviteMenu.isLifeEnabled()) ||
                                                            (game.gameState.isChallenge)) {
                                                        if (game.gameState.lives >
                                                                0) {
                                                            game.gameState.lives--;
                                                            game.database.updateGameState(game.gameState.gameId, game.gameState);
                                                            game.updateLives(game.gameState.maxLives, game.gameState.lives, "enlever");
                                                        }
                                                        // At exactly one life left, with no hints used and
                                                        // no lifeAd held, loadAd is called. The loss branch
                                                        // below offers its second-chance dialog only when
                                                        // lifeAd is non-null.
                                                        if ((game.gameState.lives == 1) &&
                                                                (game.gameState.hintsUsed == 0) &&
                                                                (game.lifeAd == null)) {
                                                            game.loadAd();
                                                        }
                                                        // Loss: status perdue is saved, and statistics and
                                                        // timer are updated as in a win. The delay is 500
                                                        // ms, doubled to 1000 ms unless animation is aucune.
                                                        if (game.gameState.lives == 0) {
                                                            game.gameState.status = "perdue";
                                                            game.database.updateGameState(game.gameState.gameId, game.gameState);
                                                            game.updateStatistics();
                                                            game.stopTimer();
                                                            game.updateTimer("actualiser");
                                                            if (game.interstitialAd == null) {
                                                                game.loadInterstitialAd();
                                                            }
                                                            int delai = 500;
                                                            if (!ActiviteMenu.getAnimation().equals("aucune")) {
                                                                delai *= 2;
                                                            }
                                                            // A second chance needs no hints used, a loaded
                                                            // lifeAd and a second chance not yet used; its state
                                                            // is set to -1 before the dialog task is posted.
                                                            // Otherwise the defeat is shown, and a normal game
                                                            // moves on to a new grid while a challenge goes to
                                                            // LostGameRunnable.
                                                            if ((game.gameState.hintsUsed == 0) &&
                                                                    (game.lifeAd != null) &&
                                                                    (!game.isSecondChanceUsed())) {
                                                                game.setSecondChanceState(-1);
                                                                game.handler.postDelayed(new LifeRechargeDialogRunnable(game), delai);
                                                            } else {
                                                                game.hideControls();
                                                                game.showDefeat();
                                                                if (!game.gameState.isChallenge) {
                                                                    game.handler.postDelayed(new NewGridAfterLossRunnable(game), delai);
                                                                } else {
                                                                    game.handler.postDelayed(new LostGameRunnable(game), delai);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Same digit again: the cell is cleared
                                                game.playSound("effacement");
                                                game.setHighlightedDigit(0);
                                                // An erase is logged only when the cell held
                                                // something before the click.
                                                if (ancienneValeur != 0) {
                                                    game.recordMove(idCaseCliquee, "effacement",
                                                            ancienneValeur, 0,
                                                            afficherAvantPause, caseTab.hasNotes);
                                                }
                                                // The cell is emptied and saved, and the erased
                                                // digit's button is refreshed because its count
                                                // dropped.
                                                caseTab.playedValue = 0;
                                                game.database.updateCell(caseTab.id, caseTab);
                                                if ((valeurJouee >= 1) &&
                                                        (valeurJouee <= 9)) {
                                                    game.updateDigitButton(valeurJouee, "actualiser");
                                                }
                                                game.redrawCell(caseTab);
                                                // When the active digit no longer matches what the
                                                // cell displays after the erase, it is reset to 0,
                                                // and refreshActiveDigit gets the new and the old
                                                // digit.
                                                if (game.activeDigit != caseTab.getDisplayedValue()) {
                                                    int ancienChiffre = game.activeDigit;
                                                    game.activeDigit = 0;
                                                    game.refreshActiveDigit(0, ancienChiffre);
                                                }
                                                // Conflicts are looked up with the cleared value 0.
                                                ArrayList<Integer> conflits = game.findConflicts(caseTab.cellBlock, caseTab.row, caseTab.column, caseTab.playedValue);
                                                if (!conflits.isEmpty()) {
                                                    game.showConflicts(conflits);
                                                }
                                                game.refreshCellState(caseTab, false);
                                            }
                                        } else {
                                            // Notes mode: the digit is toggled in the cell's notes
                                            game.setHighlightedDigit(0);
                                            // hasNote tests the clicked digit against the note set
                                            // held in playedValue: if absent the digit is added,
                                            // if present it is removed. Adding is subject to note
                                            // filtering; removing never is.
                                            if (!game.hasNote(caseTab.playedValue, chiffreCliquee)) {
                                                if ((aListeTraces != null) &&
                                                        (ActiviteMenu.isNoteFiltering())) {
                                                    game.playSound("erreur");
                                                    game.showConflicts(aListeTraces);
                                                } else {
                                                    game.playSound("case_correcte");
                                                    // toggleNote returns the new note set, which is
                                                    // stored in playedValue and recorded for undo.
                                                    int notes = game.toggleNote(valeurJouee, chiffreCliquee);
                                                    game.recordMove(idCaseCliquee, "placement",
                                                            ancienneValeur, notes,
                                                            afficherAvantPause, caseTab.hasNotes);
                                                    caseTab.playedValue = notes;
                                                    game.database.updateCell(caseTab.id, caseTab);
                                                }
                                                // The cell is redrawn even when the note was
                                                // refused, showing it as the earlier switch left it.
                                                game.redrawCell(caseTab);
                                            } else {
                                                game.playSound("effacement");
                                                int notes = game.toggleNote(valeurJouee, chiffreCliquee);
                                                // The removal is logged only when the content before
                                                // the click was non-zero.
                                                if (ancienneValeur != 0) {
                                                    game.recordMove(idCaseCliquee, "effacement",
                                                            ancienneValeur, notes,
                                                            afficherAvantPause, caseTab.hasNotes);
                                                }
                                                // The reduced note set is saved even when no move
                                                // was logged.
                                                caseTab.playedValue = notes;
                                                game.database.updateCell(caseTab.id, caseTab);
                                                game.redrawCell(caseTab);
                                            }
                                        }
                                    } else {
                                        // Same sound and message as for a given cell.
                                        game.playSound("erreur");
                                        game.showMessage("Case_non_modifiable");
                                    }
                                } else {
                                    // A given cell cannot be edited.
                                    game.playSound("erreur");
                                    game.showMessage("Case_non_modifiable");
                                }
                            }
                        } else {
                            game.playSound("erreur");
                            game.showMessage("Touchez_une_case_avant_dy_placer_un_chiffre");
                        }
                    }
                }
            } else if (!game.isBusy() &&
                    game.gameState.status.equals("en_cours") &&
                    game.inputEnabled == true) {
                // Quick input mode: clicking a digit selects it, clicking it again turns the mode off
                int chiffreCliquee = game.getDigitFromButton(vCase);
                // Passes the same guards as normal mode, and a digit of 0 or less is ignored
                // without feedback.
                if (chiffreCliquee > 0) {
                    // For a digit already on the board nine times, with remaining counts shown,
                    // only turning the mode off is allowed. Clicking the active quick-input digit
                    // clears it, and any other such digit is refused.
                    if ((game.database.countDigit(chiffreCliquee) >= 9) &&
                            (ActiviteMenu.isRemainingNumberShown())) {
                        if (chiffreCliquee == game.getQuickInputDigit()) {
                            game.playSound("desactivation");
                            game.playVibration("double_click");
                            // Turning quick input off clears the selected cell, the quick-input
                            // digit and the highlight. It also resets a non-zero active digit to 0
                            // and refreshes the digit's button before the Saisie_rapide_desactivee
                            // message.
                            game.setSelectedCell(0);
                            game.setQuickInputDigit(0);
                            game.setHighlightedDigit(0);
                            int ancienChiffre = game.activeDigit;
                            if (ancienChiffre != 0) {
                                game.activeDigit = 0;
                                game.refreshActiveDigit(0, ancienChiffre);
                            }
                            if ((chiffreCliquee >= 1) &&
                                    (chiffreCliquee <= 9)) {
                                game.updateDigitButton(chiffreCliquee, "actualiser");
                            }
                            game.showMessage("Saisie_rapide_desactivee");
                        } else {
                            game.playSound("erreur");
                            game.showMessage("Chiffre_indisponible");
                        }
                    } else {
                        // The clicked button gets the theme's selectableItemBackgroundBorderless
                        // background, and only on this path.
                        TypedValue valeur = new TypedValue();
                        game.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, valeur, true);
                        vCase.setBackgroundResource(valeur.resourceId);
                        int chiffreActif = game.getQuickInputDigit();
                        // Same steps as turning the mode off for an exhausted digit above.
                        if (chiffreCliquee == chiffreActif) {
                            game.playSound("desactivation");
                            game.playVibration("double_click");
                            game.setSelectedCell(0);
                            game.setQuickInputDigit(0);
                            game.setHighlightedDigit(0);
                            int ancienChiffre = game.activeDigit;
                            if (ancienChiffre != 0) {
                                game.activeDigit = 0;
                                game.refreshActiveDigit(0, ancienChiffre);
                            }
                            if ((chiffreCliquee >= 1) &&
                                    (chiffreCliquee <= 9)) {
                                game.updateDigitButton(chiffreCliquee, "actualiser");
                            }
                            game.showMessage("Saisie_rapide_desactivee");
                        } else {
                            // Switching to another digit: it becomes both the quick-input digit
                            // and the active digit and is highlighted. The old and new digit
                            // buttons are both refreshed.
                            game.playSound("click");
                            game.playVibration("click");
                            game.setSelectedCell(0);
                            game.setQuickInputDigit(chiffreCliquee);
                            game.setHighlightedDigit(0);
                            int ancienChiffre = game.activeDigit;
                            if (ancienChiffre != chiffreCliquee) {
                                game.activeDigit = chiffreCliquee;
                                game.refreshActiveDigit(chiffreCliquee, ancienChiffre);
                            }
                            game.setHighlightedDigit(chiffreCliquee);
                            if ((chiffreActif >= 1) &&
                                    (chiffreActif <= 9)) {
                                game.updateDigitButton(chiffreActif, "actualiser");
                            }
                            if ((chiffreCliquee >= 1) &&
                                    (chiffreCliquee <= 9)) {
                                game.updateDigitButton(chiffreCliquee, "actualiser");
                            }
                        }
                    }
                }
            }
        }
}
