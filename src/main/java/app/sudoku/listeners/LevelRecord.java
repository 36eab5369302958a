/*
 * One statistics row held in memory, filled by GameDatabase.getLevelStatistics and written back by
 * updateLevelRecord. The success rate and the average time are computed on each call and never
 * stored.
 */
package app.sudoku.listeners;

/**
 * One statistics row: the games of one grid type ("standard", "irregulier") at one level.
 * Times are in seconds. The rates and averages are 0 while no game counts for them.
 */
public class LevelRecord {
    public int id;
    public int partiesJouees;
    public int partiesGagnees;
    // Sum of the times of the games won, for the average winning time.
    public int tempsTotal;
    public int meilleurScore;
    public int meilleurTemps;
    public int serieEnCours;
    public int meilleureSerieVictoire;

    public int getPartiesJouees() {
        return partiesJouees;
    }

    public int getPartiesGagnees() {
        return partiesGagnees;
    }

    public float getPourcentageReussite() {
        // 100f comes first, so the division is done in float: 4 played and 3 won give 75.0.
        return partiesJouees == 0 ? 0f : 100f * partiesGagnees / partiesJouees;
    }

    public int getTempsMoyen() {
        // Integer division drops the remainder: 250 seconds over 3 wins gives 83.
        return partiesGagnees == 0 ? 0 : tempsTotal / partiesGagnees;
    }

    /**
     * id is left unchanged, so the zeroed row can be written back in place.
     */
    public void reset() {
        partiesJouees = 0;
        partiesGagnees = 0;
        tempsTotal = 0;
        meilleurScore = 0;
        meilleurTemps = 0;
        serieEnCours = 0;
        meilleureSerieVictoire = 0;
    }
}
