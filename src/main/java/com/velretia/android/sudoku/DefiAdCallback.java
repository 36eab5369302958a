/*
 * Updates ActiviteDefi's static ad flags through the owning loader's activity. a() drops the held
 * rewarded ad and clears both flags. b() clears only the loading flag and shows a retry toast. c()
 * sets publiciteIndisponible and logs an analytics event.
 */
package com.velretia.android.sudoku;

import android.os.Bundle;

import j2.a_2;
import j2.k_2;

public class DefiAdCallback extends k_2 {

    public final ActiviteDefi.ChargePubliciteRecompense owner;

    public DefiAdCallback(ActiviteDefi.ChargePubliciteRecompense owner) {
        this.owner = owner;
    }


    @Override
    public void a() {
        owner.activity.annoncePubliciteRecompense = null;
        ActiviteDefi.adChargement = false;
        ActiviteDefi.publiciteIndisponible = false;
    }

    @Override
    public void b(a_2 adError) {
        // Only adChargement is cleared; publiciteIndisponible keeps its value.
        ActiviteDefi.adChargement = false;
        owner.activity.afficheToast("Impossible_de_telecharger_la_video_retentez_plus_tard");
    }

    @Override
    public void c() {
       ActiviteDefi.publiciteIndisponible = true;

       // Envoie l'événement de statistiques
       Bundle bundle = new Bundle();
       owner.activity.mFirebaseAnalytics.logEvent("affichage_publicite_defi", bundle);
    }

} /* End of class DefiAdCallback */
