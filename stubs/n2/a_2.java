package n2;

/** Stand-in for the ad SDK's start-up status. */
public class a_2 {
}
