/*
 * Drives ActiviteJeu's interstitial ad state through three overridden callbacks. a() drops the ad,
 * clears adShowing and resumes the game. c() logs an event and sets adShowing. b() resumes the
 * game and then runs whichever pending action was waiting for the ad.
 */
package com.velretia.android.sudoku;

import j2.a_2;
import j2.k_2;

public class JeuAdCallback extends k_2 {

    public final ActiviteJeu.ChargementPublicite owner;

    public JeuAdCallback(ActiviteJeu.ChargementPublicite owner) {
        this.owner = owner;
    }


    @Override
    public void a() {
        owner.activity.interstitialAd = null;
        ActiviteJeu.adShowing = false;

        owner.activity.resumeGame();

    }

    @Override
    public void b(a_2 adError) {
        // Effectue l'action normale si la vidéo ne peut pas être chargé

        owner.activity.resumeGame();
        // Each case resets the pending action to "aucune_action" before acting, so it runs only
        // once; an unknown action just resumes the game.
        String action = owner.activity.getPendingAction() ;
        switch (action) {
            case "nouvelle_grille":
                owner.activity.setPendingAction("aucune_action");
                owner.activity.startNewGame(ActiviteMenu.getDifficultyLevel(),
                        ActiviteMenu.isChronometer(), owner.activity.gameState.isNewGame,
                        owner.activity.gameState.isChallenge,
                        owner.activity.gameState.gridKey);
                break;
            case "rejouer_grille":
                owner.activity.setPendingAction("aucune_action");
                owner.activity.replayGrid();
                break;
            case "quitter_defi":
                owner.activity.setPendingAction("aucune_action");
                // These values are read before loadGrid(1) and refreshDisplay run, so the new game
                // starts from the state held before the reload.
                boolean isNewGame = owner.activity.gameState.isNewGame ;
                boolean isChallenge = owner.activity.gameState.isChallenge;
                String gridKey = owner.activity.gameState.gridKey ;
                owner.activity.loadGrid(1);
                owner.activity.refreshDisplay();
                owner.activity.startNewGame(ActiviteMenu.getDifficultyLevel(),
                        ActiviteMenu.isChronometer(), isNewGame, isChallenge, gridKey);
                break;
        }

    }

    @Override
    public void c() {
        owner.activity.envoyerEvenement("affichage_publicite_inter_indice");

        ActiviteJeu.adShowing = true;
    }

}
