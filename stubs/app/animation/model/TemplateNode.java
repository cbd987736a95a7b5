// Stand-in for the template tree of the ad SDK's template engine (not in the first commit), whose
// template format is not known here: it keeps the template JSON and its data but reads no nodes
// from it, so there is no root and no widget is built.
package app.animation.model;

import java.util.List;

import org.json.JSONObject;

public class TemplateNode {
    private final JSONObject template;
    private final JSONObject pageData;
    private final JSONObject globalData;

    public TemplateNode(JSONObject template, JSONObject globalData) {
        this(template, null, globalData);
    }

    public TemplateNode(JSONObject template, JSONObject pageData, JSONObject globalData) {
        this.template = template;
        this.pageData = pageData;
        this.globalData = globalData;
    }

    /** A node is rendered only when there is one. */
    public static boolean isRenderable(TemplateChildNode node) {
        return node != null;
    }

    public TemplateChildNode getRoot() {
        return null;
    }

    public List<TemplateChildNode> getChildren() {
        return null;
    }

    public JSONObject getConfig() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    /** One node of the template: a component name, an id, attributes and child nodes. */
    public static class TemplateChildNode {
        private String componentName;
        private String id;
        private JSONObject attributes = new JSONObject();
        private List<TemplateChildNode> childNodes;

        public String getComponentName() {
            return componentName;
        }

        public String getId() {
            return id;
        }

        public JSONObject getAttributes() {
            return attributes;
        }

        public List<TemplateChildNode> getChildNodes() {
            return childNodes;
        }
    }
}
