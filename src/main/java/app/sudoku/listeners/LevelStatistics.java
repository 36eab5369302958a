/*
 * Adds getCount to a statistics row; it returns the same count as getPartiesJouees.
 */
package app.sudoku.listeners;

/**
 * A statistics row as the game screen reads it: getCount is the number of games played.
 */
public class LevelStatistics extends LevelRecord {
    public int getCount() {
        return partiesJouees;
    }
}
