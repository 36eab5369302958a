/*
 * On cancel, starts the premium pack purchase from the challenge screen when result[0] is 1 and
 * the first skuDetails slot is filled, then turns the returned code into a toast. Any other result
 * value makes the cancel do nothing.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.android.billingclient.api.SkuDetails;
import com.velretia.android.sudoku.ActiviteDefi;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Launches the premium pack purchase from ActiviteDefi when the dialog is cancelled with result[0] == 1.
 */
public final class ChallengePurchaseCancelListener implements DialogInterface.OnCancelListener {

    public final ActiviteDefi challenge;
    /**
     * One-element holder shared with whoever shows the dialog; only slot 0 is read, and only at
     * cancel time.
     */
    public final int[] result;

    public ChallengePurchaseCancelListener(ActiviteDefi challenge, int[] result) {
        this.challenge = challenge;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ActiviteDefi jour = challenge;
        int[] resultat = result;
        String str = ActiviteDefi.jourPubliciteRecompense;
        Objects.requireNonNull(jour);
        if (resultat[0] == 1) {
            // Filled by PackPremiumSkuListener in mode 0; while it is empty, no purchase is
            // attempted and no toast shows.
            SkuDetails[] skuDetailsArr = jour.skuDetails;
            if (skuDetailsArr != null && skuDetailsArr[0] != null && skuDetailsArr.length > 0) {
                SkuDetails details = skuDetailsArr[0];
                m1.d_2.a_2 builder = new m1.d_2.a_2();
                ArrayList<SkuDetails> list = new ArrayList<>();
                list.add(details);
                builder.a = list;
                m1.d_2 params = builder.a();
                int responseCode = jour.billingClient.c(jour, params).a;
                // Code 2 gives the connection toast; 7 gives the already-bought toast plus
                // activePackPremium; 0 and 1 stay silent; any other code asks to retry later.
                if (responseCode == 2) {
                    jour.afficheToast("Impossible_deffectuer_lachat_verifiez_votre_connexion");
                } else if (responseCode == 7) {
                    jour.afficheToast("Impossible_deffectuer_lachat_pack_premium_deja_achete");
                    jour.activePackPremium();
                } else if (responseCode != 0 && responseCode != 1) {
                    jour.afficheToast("Impossible_deffectuer_lachat_retentez_plus_tard");
                }
            }
        }
    }
}
