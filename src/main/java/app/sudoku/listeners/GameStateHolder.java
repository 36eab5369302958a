package app.sudoku.listeners;

/** Holder of game-state values. */
public class GameStateHolder {
	public int hintCount, errorCount, elapsedSeconds, startTime;
	public int cellColumn;
	public int currentScore, maxScore;
	public boolean finished, paused;
	public int cellRow, cellBlock, noteCount;
	public String label;
	public String timeText;
	public String dateText;

	/**
	 * finished takes precedence over paused. A running game shows maxScore and a paused one shows
	 * 0.
	 */
	public int getDisplayScore() {
		if (finished) return currentScore;
		if (!paused) return maxScore;
		return 0;
	}

	public boolean hasPendingScore() {
		// A maxScore of 0 is never pending.
		return !finished && !paused && currentScore != maxScore && maxScore != 0;
	}
}
