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
        // Clears the interstitial reference and the shown flag before the game resumes.
        owner.activity.publiciteInterstitielle = null;
        ActiviteJeu.publiciteAffichee = false;

        owner.activity.reprendreApresPublicite();

    }

    @Override
    public void b(a_2 adError) {
        // Effectue l'action normale si la vidéo ne peut pas être chargé

        owner.activity.reprendreApresPublicite();
        // The pending action is reset to "aucune_action" before it runs, so it is carried out only
        // once. An unknown action only resumes the game.
        String action = owner.activity.getActionApresPublicite() ;
        switch (action) {
            case "nouvelle_grille":
                owner.activity.setActionApresPublicite("aucune_action");
                owner.activity.lancerPartie(ActiviteMenu.getDifficultyLevel(),
                        ActiviteMenu.isChronometer(), owner.activity.gameState.isNewGame,
                        owner.activity.gameState.isChallenge,
                        owner.activity.gameState.gridKey);
                break;
            case "rejouer_grille":
                owner.activity.setActionApresPublicite("aucune_action");
                owner.activity.rejouerGrille();
                break;
            case "quitter_defi":
                owner.activity.setActionApresPublicite("aucune_action");
                // These values are read before the grid type changes, so the new game launches
                // with the values from before the switch.
                boolean isNewGame = owner.activity.gameState.isNewGame ;
                boolean isChallenge = owner.activity.gameState.isChallenge;
                String gridKey = owner.activity.gameState.gridKey ;
                owner.activity.setTypeGrille(1);
                owner.activity.appliquerTypeGrille();
                owner.activity.lancerPartie(ActiviteMenu.getDifficultyLevel(),
                        ActiviteMenu.isChronometer(), isNewGame, isChallenge, gridKey);
                break;
        }

    }

    @Override
    public void c() {
        // Logs the event first, then marks the ad as shown.
        owner.activity.envoyerEvenement("affichage_publicite_inter_indice");

        ActiviteJeu.publiciteAffichee = true;
    }

}
