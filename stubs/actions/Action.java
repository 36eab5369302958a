package actions;

/** Stand-in for the library's action. */
public class Action {
}
