/*
 * Builds a ContextComponent from a scoped container and adds two small arithmetic and string
 * helpers.
 */
package app.runtime;

import android.content.Context;

import components.InstanceContainer;
import components.InstanceFactory;
import components.ScopedContainer;
import services.ComponentDependency;
import services.ContextComponent;

public final class ContextComponentFactory implements InstanceFactory {

  public static final ContextComponentFactory INSTANCE = new ContextComponentFactory();

  @Override 
  public Object create(InstanceContainer container) {
    // The container must be a ScopedContainer, otherwise the cast throws ClassCastException; it
    // supplies the Context and a provider for ComponentDependency.
    ScopedContainer scoped = (ScopedContainer) container;
    return new ContextComponent(scoped.get(Context.class), scoped.getProvider(ComponentDependency.class));
  }

  public static int sum(int first, int second, int third, int fourth) {
    return first + second + third + fourth;
  }

  /**
   * The capacity only sizes the builder, so concat(0, "x", 7) still gives x7.
   */
  public static String concat(int capacity, String text, int number) {
    return new StringBuilder(capacity).append(text).append(number).toString();
  }
}
