/*
 * Billing callback that, on response code 0 with a non-null list, scans the list and stores each
 * non-null entry whose b() equals "pack_premium" into slot 0 of the target activity's skuDetails.
 * The challenge and game cancel listeners later read that slot to start the purchase.
 */
package app.sudoku.listeners;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;

import java.util.List;
import java.util.Objects;

/**
 * SKU details listener for the premium pack: stores the "pack_premium" details
 * in ActiviteDefi when arrayIndex is 0, in ActiviteJeu otherwise.
 */
public final class PackPremiumSkuListener implements m1.h_2 {

    public final Object activity;
    /**
     * Selects the target, not an array position: 0 casts activity to ActiviteDefi, and any other
     * value casts it to ActiviteJeu.
     */
    public final int arrayIndex;

    public PackPremiumSkuListener(Activity activity, int arrayIndex) {
        this.activity = activity;
        this.arrayIndex = arrayIndex;
    }

    @Override
    public void a(m1.e_2 billingResult, List list) {
        int responseCode = billingResult.a;
        switch (arrayIndex) {
            case 0: {
                ActiviteDefi defi = (ActiviteDefi) activity;
                String jour = ActiviteDefi.jourPubliciteRecompense;
                Objects.requireNonNull(defi);
                // Any other code or a null list returns early and leaves skuDetails[0] as it was,
                // so an earlier value survives a failed query.
                if (responseCode != 0 || list == null)
                    return;
                for (Object obj : list) {
                    SkuDetails details = (SkuDetails) obj;
                    // If several entries match, the last one wins; skuDetails must already exist
                    // with at least one slot.
                    if (details != null && details.b() != null && details.b().equals("pack_premium"))
                        defi.skuDetails[0] = details;
                }
                return;
            }
            default: {
                ActiviteJeu jeu = (ActiviteJeu) activity;
                int[] intValues = ActiviteJeu.INT_VALUES;
                Objects.requireNonNull(jeu);
                if (responseCode != 0 || list == null)
                    return;
                for (Object obj : list) {
                    SkuDetails details = (SkuDetails) obj;
                    if (details != null && details.b() != null && details.b().equals("pack_premium"))
                        jeu.skuDetails[0] = details;
                }
                return;
            }
        }
    }
}
