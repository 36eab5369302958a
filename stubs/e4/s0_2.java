package e4;

/** Stand-in for a library object that DefaultCallbacks.zza_2() makes. */
public class s0_2 {
}
