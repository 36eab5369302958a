/*
 * Plain row of a grid setting: a long value, a category and an id.
 */
package app.sudoku.listeners;

public class GridSetting
{
    public long value;

    public int category;

    public int id;
}
