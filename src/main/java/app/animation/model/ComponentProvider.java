/*
 * Supplies widget components as a list, the shape ComponentRegistry.registerAll accepts.
 */
package app.animation.model;

import java.util.List;

public interface ComponentProvider {
    List<WidgetComponent> getComponents();
}
