package services;

import android.content.Context;

import core.ValueSupplier;

/** Stand-in for the library's component built on a Context and a provider of its dependency. */
public class ContextComponent {
    public final Context context;
    public final ValueSupplier<ComponentDependency> dependency;

    public ContextComponent(Context context, ValueSupplier<ComponentDependency> dependency) {
        this.context = context;
        this.dependency = dependency;
    }
}
