/*
 * Keeps one static map from name to widget component, shared across the process; Leaf looks up
 * each template node's component here.
 */
package app.animation.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentRegistry {

    private static Map<String, WidgetComponent> registry = new HashMap<>();

    public static WidgetComponent getComponent(String nodeName) {
        return registry.get(nodeName);
    }

    /**
     * Null or empty lists are ignored, null entries are skipped, and a repeated name replaces the
     * component registered before it.
     */
    public static void registerAll(List<WidgetComponent> widgetComponentList) {
        if (widgetComponentList == null || widgetComponentList.size() <= 0) {
            return;
        }
        for (WidgetComponent component : widgetComponentList) {
            if (component != null) {
                registry.put(component.getName(), component);
            }
        }
    }


}
