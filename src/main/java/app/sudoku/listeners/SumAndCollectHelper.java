package app.sudoku.listeners;

import java.util.ArrayList;

/** Adds the value to a list and returns the sum of the two other parameters. */
public final class SumAndCollectHelper {
	/**
	 * Adds [value] to [list] and returns [first] + [second].
	 */
	public static int addAndSum(int value, ArrayList<Integer> list, int first, int second) {
		list.add(value);
		// Plain int addition, so overflow wraps: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
		return first + second;
	}
}
