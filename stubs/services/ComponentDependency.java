package services;

/** Stand-in for the dependency a ContextComponent is given a provider of. */
public interface ComponentDependency {
}
