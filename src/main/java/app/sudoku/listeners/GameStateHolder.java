package app.sudoku.listeners;

/** One cell of the grid. */
public class GameStateHolder {
	public int hintCount, column, elapsedSeconds, startTime;
	public int id;
	public int solution, playedValue;
	public boolean given, hasNotes;
	public int cellRow, cellBlock, row;
	public String label;
	public String timeText;
	public String dateText;

	/**
	 * given takes precedence over hasNotes. A cell with a played digit shows it and one holding
	 * notes shows 0.
	 */
	public int getDisplayedValue() {
		if (given) return solution;
		if (!hasNotes) return playedValue;
		return 0;
	}

	public boolean hasWrongValue() {
		// A playedValue of 0 is never wrong.
		return !given && !hasNotes && solution != playedValue && playedValue != 0;
	}
}
