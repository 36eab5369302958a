package components;

/** Stand-in for the dependency container's view of its components. */
public interface InstanceContainer {
}
