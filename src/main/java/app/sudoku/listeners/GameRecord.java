/*
 * Plain data holder with public mutable fields and no behaviour.
 */
package app.sudoku.listeners;

public class GameRecord {
    public String gridText;
    public int difficulty;
    public int id;
    public boolean visible;
    public String label;
}
