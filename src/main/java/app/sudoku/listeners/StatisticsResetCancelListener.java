/*
 * Cancel listener of the statistics-reset dialog that acts only when the shared resetRequested
 * flag holds 1. It fetches the record for every pairing of the two shapes and five levels, resets
 * each of those ten and writes each back. It then zeroes grid settings 49 and 50 when they exist,
 * and finally refreshes the figures shown for the current shape.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.velretia.android.sudoku.ActiviteStatistique;

public final class StatisticsResetCancelListener implements DialogInterface.OnCancelListener {
    public final ActiviteStatistique activity;
    public final int[] resetRequested;

    public StatisticsResetCancelListener(ActiviteStatistique a, int[] requestFlag) {
        this.activity = a;
        this.resetRequested = requestFlag;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ActiviteStatistique a = this.activity;
        // Any flag value other than 1, such as 0, returns here without touching the store.
        if (resetRequested[0] != 1) {
            return;
        }
        LevelRecord sDiab = a.store.getLevelStatistics("standard", "diabolique");
        LevelRecord sExpert = a.store.getLevelStatistics("standard", "expert");
        LevelRecord sConf = a.store.getLevelStatistics("standard", "confirme");
        LevelRecord sInter = a.store.getLevelStatistics("standard", "intermediaire");
        LevelRecord sDeb = a.store.getLevelStatistics("standard", "debutant");
        LevelRecord iDiab = a.store.getLevelStatistics("irregulier", "diabolique");
        LevelRecord iExpert = a.store.getLevelStatistics("irregulier", "expert");
        LevelRecord iConf = a.store.getLevelStatistics("irregulier", "confirme");
        LevelRecord iInter = a.store.getLevelStatistics("irregulier", "intermediaire");
        LevelRecord iDeb = a.store.getLevelStatistics("irregulier", "debutant");

        sDiab.reset();
        sExpert.reset();
        sConf.reset();
        sInter.reset();
        sDeb.reset();
        iDiab.reset();
        iExpert.reset();
        iConf.reset();
        iInter.reset();
        iDeb.reset();

        // Each record is saved under the id it was read with.
        a.store.updateLevelRecord(sDiab.id, sDiab);
        a.store.updateLevelRecord(sExpert.id, sExpert);
        a.store.updateLevelRecord(sConf.id, sConf);
        a.store.updateLevelRecord(sInter.id, sInter);
        a.store.updateLevelRecord(sDeb.id, sDeb);
        a.store.updateLevelRecord(iDiab.id, iDiab);
        a.store.updateLevelRecord(iExpert.id, iExpert);
        a.store.updateLevelRecord(iConf.id, iConf);
        a.store.updateLevelRecord(iInter.id, iInter);
        a.store.updateLevelRecord(iDeb.id, iDeb);

        GridSetting k49 = a.store.getGridSetting(49);
        // A missing setting is skipped rather than created; an existing one has its value set to 0
        // and is saved under its id.
        if (k49 != null) {
            k49.value = 0L;
            a.store.updateGridSetting(k49.id, k49);
        }
        GridSetting k50 = a.store.getGridSetting(50);
        if (k50 != null) {
            k50.value = 0L;
            a.store.updateGridSetting(k50.id, k50);
        }
        // The displayed figures are refreshed last, after every write, using the shape currently
        // stored.
        a.remplirInformations(a.getShapeType());
    }
}
