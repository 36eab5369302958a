package components;

import java.util.Map;

import core.ValueSupplier;

/** Stand-in for the dependency container: components by type, got at once or through a provider. */
public class ScopedContainer implements InstanceContainer {
    private final Map<Class<?>, Object> components;

    public ScopedContainer(Map<Class<?>, Object> components) {
        this.components = components;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    /** A provider that looks the component up when asked. */
    public <T> ValueSupplier<T> getProvider(Class<T> type) {
        return () -> get(type);
    }
}
