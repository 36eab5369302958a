package components;

/** Stand-in for the dependency container's component factory. */
public interface InstanceFactory {
    Object create(InstanceContainer container);
}
