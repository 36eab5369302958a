package com.velretia.android.sudoku;

import android.os.Bundle;

import j2.a_2;
import j2.k_2;

public class DefiAdCallback extends k_2 {

    public final ActiviteDefi.ChargementPublicite owner;

    public DefiAdCallback(ActiviteDefi.ChargementPublicite owner) {
        this.owner = owner;
    }


    @Override
    public void a() {
        // Drops the rewarded ad reference so the same object is not reused, and clears both flags.
        owner.activity.rewardedAd = null;
        ActiviteDefi.adLoading = false;
        ActiviteDefi.adUnavailable = false;
    }

    @Override
    public void b(a_2 adError) {
        // Only adLoading is cleared; adUnavailable keeps its value.
        ActiviteDefi.adLoading = false;
        owner.activity.showToast("Impossible_de_telecharger_la_video_retentez_plus_tard");
    }

    @Override
    public void c() {
       // The statistics event carries an empty bundle.
       ActiviteDefi.adUnavailable = true;

       // Envoie l'événement de statistiques
       ActiviteDefi defi = owner.activity;
       Bundle bundle = new Bundle();
       defi.analytics.logEvent("affichage_publicite_defi", bundle);
    }

} /* End of class DefiAdCallback */
