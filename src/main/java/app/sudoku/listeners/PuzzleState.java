/*
 * Mutable holder of two flags, a mode, a text and an id.
 */
package app.sudoku.listeners;

/**
 * Plain data record.
 */
public class PuzzleState {

    public boolean visible;
    public boolean viewed;
    public int mode;
    public String text;
    public int id;
}
