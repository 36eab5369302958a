/*
 * On cancel, refreshes the game's display, clears dialogOpen and then acts on result[0]. A value
 * of 1 takes the offer: mode 0 starts the premium pack purchase from skuDetails[0], and any other
 * mode opens the Facebook page; if that start fails, the game resumes. Any other value runs the
 * pending action instead, consuming it unless the game is busy. If none of the known actions is
 * pending, the game simply resumes.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.SkuDetails;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import java.util.ArrayList;

/**
 * Unified OnCancelListener covering two similar dialog cancel handlers in ActiviteJeu:
 * mode 0 handles the premium pack purchase, any other mode the Facebook page.
 */
public final class PurchaseOrFacebookCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Mode 0 picks the purchase branch; every other value picks the Facebook branch.
     */
    static final int MODE_PREMIUM_PURCHASE = 0;

    public final int mode;
    public final ActiviteJeu game;
    /**
     * One-element holder shared with whoever shows the dialog; only slot 0 is read, at cancel
     * time.
     */
    public final int[] result;

    public PurchaseOrFacebookCancelListener(ActiviteJeu game, int[] result, int mode) {
        this.mode = mode;
        this.game = game;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        int currentMode = mode;
        switch (currentMode) {
            case MODE_PREMIUM_PURCHASE: {
                ActiviteJeu jeu = game;
                int[] res = result;
                int[] intValues = ActiviteJeu.INT_VALUES;
                jeu.updateDisplay();
                // Clears the flag that LifeRechargeDialogRunnable sets to true when its dialog
                // opens.
                jeu.dialogOpen = false;
                if (res[0] == 1) {
                    // Recorded before the purchase starts, so the offer counts as accepted even
                    // when the launch fails below.
                    jeu.markOfferAccepted("pack_premium", true);
                    // Stays true only when the purchase flow starts with code 0; every other path
                    // clears it, so the game resumes at the end.
                    boolean ok1 = true;
                    SkuDetails[] skus = jeu.skuDetails;
                    if (skus != null && skus[0] != null && skus.length > 0) {
                        m1.d_2.a_2 aVar = new m1.d_2.a_2();
                        SkuDetails details = skus[0];
                        ArrayList<SkuDetails> list = new ArrayList<>();
                        list.add(details);
                        aVar.a = list;
                        m1.d_2 paramsPremium = aVar.a();
                        int rc = jeu.billingClient.c(jeu, paramsPremium).a;
                        // Unlike ChallengePurchaseCancelListener, code 1 is not silent here: it
                        // lands in the final else, which shows the retry-later message and resumes
                        // the game.
                        if (rc == 0) {
                            // success
                        } else if (rc == 2) {
                            jeu.showMessage("Impossible_deffectuer_lachat_verifiez_votre_connexion");
                            ok1 = false;
                        } else if (rc == 7) {
                            jeu.showMessage("Impossible_deffectuer_lachat_pack_premium_deja_achete");
                            // Code 7 also unlocks the pack locally, yet the game still resumes
                            // because ok1 is cleared.
                            jeu.activatePremiumPack();
                            ok1 = false;
                        } else {
                            jeu.showMessage("Impossible_deffectuer_lachat_retentez_plus_tard");
                            ok1 = false;
                        }
                    } else {
                        // No SKU details yet, for example when PackPremiumSkuListener has not
                        // stored any: no message is shown, and the game only resumes.
                        ok1 = false;
                    }
                    if (!ok1) {
                        jeu.resumeGame();
                    }
                } else {
                    // While isBusy() is true, the pending action is kept untouched and the game
                    // is not resumed.
                    String action = jeu.getPendingAction();
                    if (action.equals("nouvelle_grille")) {
                        if (!jeu.isBusy()) {
                            // The pending action is reset before the grid starts, so it runs only
                            // once.
                            jeu.setPendingAction("aucune_action");
                            String diff = ActiviteMenu.getDifficultyLevel();
                            boolean stop = ActiviteMenu.isChronometer();
                            GameState state = jeu.gameState;
                            // Difficulty and chronometer come from the menu settings; the other
                            // three arguments come from the current game state.
                            jeu.startNewGame(diff, stop, state.isNewGame, state.isChallenge, state.gridKey);
                        }
                    } else if (action.equals("rejouer_grille")) {
                        if (!jeu.isBusy()) {
                            jeu.setPendingAction("aucune_action");
                            jeu.replayGrid();
                        }
                    } else if (action.equals("quitter_defi")) {
                        if (!jeu.isBusy()) {
                            jeu.setPendingAction("aucune_action");
                            // Hints, mistakes and grid key are captured before loadGrid(1) and
                            // refreshDisplay(), so startNewGame gets the values from before those
                            // calls.
                            GameState state = jeu.gameState;
                            boolean hints = state.isNewGame;
                            boolean mistakes = state.isChallenge;
                            String gridKey = state.gridKey;
                            jeu.loadGrid(1);
                            jeu.refreshDisplay();
                            String diff = ActiviteMenu.getDifficultyLevel();
                            boolean stop = ActiviteMenu.isChronometer();
                            jeu.startNewGame(diff, stop, hints, mistakes, gridKey);
                        }
                    } else {
                        // Any other pending action, including "aucune_action", just resumes the
                        // game.
                        jeu.resumeGame();
                    }
                }
                break;
            }
            default: {
                ActiviteJeu jeu = game;
                int[] facebookResult = result;
                int[] intValues = ActiviteJeu.INT_VALUES;
                jeu.updateDisplay();
                jeu.dialogOpen = false;
                if (facebookResult[0] == 1) {
                    // Recorded before the page is opened, so it counts even when both launches
                    // fail.
                    jeu.markOfferAccepted("facebook", true);
                    boolean docustomtap = true;
                    // Try the Facebook app first, then the web page
                    try {
                        Uri uri = Uri.parse("fb://page/100000000000001");
                        // If no app handles the fb scheme, startActivity throws
                        // ActivityNotFoundException, which sends control to the web fallback.
                        jeu.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        try {
                            Uri uri = Uri.parse("https://www.facebook.com/ExampleStudio");
                            jeu.startActivity(new Intent("android.intent.action.VIEW", uri));
                        } catch (Exception e2) {
                            // Both launches failed, so the game resumes; after a successful
                            // launch, the game is not resumed here.
                            docustomtap = false;
                        }
                    }
                    if (!docustomtap) {
                        jeu.resumeGame();
                    }
                } else {
                    // Same pending-action handling as mode 0, step for step; a change to one copy
                    // needs the same change in the other.
                    String action = jeu.getPendingAction();
                    if (action.equals("nouvelle_grille")) {
                        if (!jeu.isBusy()) {
                            jeu.setPendingAction("aucune_action");
                            String diff = ActiviteMenu.getDifficultyLevel();
                            boolean stop = ActiviteMenu.isChronometer();
                            GameState state = jeu.gameState;
                            jeu.startNewGame(diff, stop, state.isNewGame, state.isChallenge, state.gridKey);
                        }
                    } else if (action.equals("rejouer_grille")) {
                        if (!jeu.isBusy()) {
                            jeu.setPendingAction("aucune_action");
                            jeu.replayGrid();
                        }
                    } else if (action.equals("quitter_defi")) {
                        if (!jeu.isBusy()) {
                            jeu.setPendingAction("aucune_action");
                            // As in mode 0, these values are read before loadGrid(1) and
                            // refreshDisplay() run.
                            GameState state = jeu.gameState;
                            boolean hints = state.isNewGame;
                            boolean mistakes = state.isChallenge;
                            String gridKey = state.gridKey;
                            jeu.loadGrid(1);
                            jeu.refreshDisplay();
                            String diff = ActiviteMenu.getDifficultyLevel();
                            boolean stop = ActiviteMenu.isChronometer();
                            jeu.startNewGame(diff, stop, hints, mistakes, gridKey);
                        }
                    } else {
                        jeu.resumeGame();
                    }
                }
                break;
            }
        }
    }
}
