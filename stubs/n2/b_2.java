package n2;

/** Stand-in for the ad SDK's start-up completion listener. */
public interface b_2 {
    void a(a_2 status);
}
