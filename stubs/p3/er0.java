package p3;

/** Stand-in for a library factory interface: zza_2() makes a new object. */
public interface er0 {
    Object zza_2();
}
