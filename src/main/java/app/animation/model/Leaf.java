/*
 * Turns template JSON into a tree of AnimationHost widgets and keeps that tree in step with data.
 * A TemplateNode parses the JSON. For each renderable node, the component named by the node is
 * looked up in ComponentRegistry and creates a host. Every attribute is then resolved against
 * globalData, set as a property and passed to the parent container's binder. createFromJson builds
 * through createWidget, while render builds through buildWidget and then binds each widget's own
 * data with applyDataToWidget; updateData later pushes new data down the same tree. setDataSource
 * should run before a build, since ids and attributes are resolved against the globalData it sets,
 * and listeners must be set before render or updateData attach them.
 */
package app.animation.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.animation.model.TemplateNode.TemplateChildNode;
import app.animation.util.ValueResolver;
import app.animation.widget.AnimationHost;
import app.animation.widget.WidgetContainer;

public class Leaf {
    private Context context;
    /**
     * Copied into the adapter each time setBindingTarget runs, as are cacheEnabled and pageData.
     */
    private boolean autoUpdate = true;
    private boolean cacheEnabled = false;

    private JSONObject pageData;
    /**
     * Ids, attributes and widget data are resolved against this; replaced by setDataSource
     * (non-null context only), updateData and render.
     */
    private JSONObject globalData;
    private TemplateNode templateNode;
    /**
     * The recursive builders also write here, so it holds the real root only after a top-level
     * call such as createFromJson, render or buildFromNode returns.
     */
    private AnimationHost<View> rootWidget;
    private AnimationContext dataSource;
    private WidgetListener widgetListener;
    /**
     * Set by setBindingTarget as a BindingHostAdapter and attached to every widget by
     * applyDataToWidget.
     */
    private AnimationEventListener bindingTarget;
    private String templateName;
    private LifecycleListener lifecycleListener;
    private TouchListener touchListener;

    public Leaf(Context context) {
        this.context = context;
    }

    /**
     * Binds each widget's own data depth first. Each data entry is resolved, set as a property and
     * fed to the binder of the widget's container, and the listeners are attached. The children
     * come next, then the handler and onBindFinished. Example: a container holding leaves A and B
     * gets onBindFinished in the order A, B, container.
     */
    private void applyDataToWidget(AnimationHost<View> target) {
        if (target == null) {
            return;
        }
        JSONObject data = target.getData();
        // Requires getData to return a non-null object for every widget reached.
        Iterator<String> iterator = data.keys();
        WidgetContainer container = target.getContainer();
        // Unlike in buildWidget, the binder comes from the widget's own container, not a passed
        // parent; with no container the values are only set as properties.
        WidgetContainer.DataBinder binder = null;
        if (container != null) {
            binder = container.getBinder();
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = data.optString(key);
            value = ValueResolver.resolve(value, globalData);
            target.setProperty(key, value);
            if (binder != null) {
                binder.bind(context, key, value);
            }
        }
        target.setWidgetListener(widgetListener);
        target.setEventListener(bindingTarget);
        target.setTouchListener(touchListener);
        if (target instanceof WidgetContainer) {
            List<AnimationHost> children = ((WidgetContainer) target).getChildren();
            if (children != null && children.size() > 0) {
                for (AnimationHost child : children) {
                    applyDataToWidget(child);
                }
            }
        }
        if (binder != null) {
            target.setHandler(binder.getHandler());
        }
        target.onBindFinished();

    }

    /**
     * Unlike render, no applyDataToWidget pass follows, so widget data is bound only when
     * updateData is called.
     */
    public AnimationHost<View> createFromJson(JSONObject json) {
        if (lifecycleListener != null) {
            lifecycleListener.onBuildStart();
        }
        // templateNode must be set before building, because RecyclerLayout nodes without children
        // read its child list.
        this.templateNode = new TemplateNode(json, globalData);
        // Pushes the parsed config into an adapter set earlier; a binding target set afterwards
        // gets the config in setBindingTarget instead.
        if (bindingTarget instanceof BindingHostAdapter) {
            ((BindingHostAdapter) bindingTarget).setConfig(templateNode.getConfig());
        }
        // A null parent means the root gets no parent container and no binder.
        rootWidget = createWidget(templateNode.getRoot(), null);
        if (lifecycleListener != null) {
            lifecycleListener.onBuildEnd();
            // Only the root receives the lifecycle listener; a null root from an unknown component
            // or unrenderable node skips this.
            if (rootWidget != null) {
                rootWidget.setLifecycleListener(lifecycleListener);
            }
        }
        return rootWidget;
    }

    /**
     * Builds a subtree from a node of the current templateNode with no lifecycle callbacks and no
     * data binding.
     */
    public AnimationHost<View> buildFromNode(TemplateChildNode node) {
        rootWidget = createWidget(node, null);
        return rootWidget;
    }

    public void setDataSource(String templateName, AnimationContext context) {
        this.dataSource = context;
        this.templateName = templateName;
        // A null context clears dataSource but keeps the previous globalData.
        if (context != null) {
            this.globalData = context.getParams();
        }

    }

    /**
     * Recursive builder used by render: like createWidget, but it also stamps the template
     * version, sets the handler before building children and adds each child at its own index.
     */
    public AnimationHost<View> buildWidget(TemplateChildNode node, AnimationHost<View> parent) {
        // Unrenderable nodes, components missing from the registry and components that create no
        // host all yield null, and the parent then skips that child.
        if (!TemplateNode.isRenderable(node)) {
            return null;
        }
        String componentName = node.getComponentName();

        WidgetComponent component = ComponentRegistry.getComponent(componentName);
        if (component == null) {
            Log.d("UGTemplateEngine", "not found component " + componentName);
            return null;
        }
        AnimationHost<View> target = component.createWidget(context);
        if (target == null) {
            return null;
        }
        JSONObject attributes = node.getAttributes();
        // The id is resolved against globalData too, so it can depend on data just like
        // attributes.
        target.setId(ValueResolver.resolve(node.getId(), globalData));
        target.setTypeName(componentName);
        target.setAttributes(attributes);
        target.setNodeData(node);
        // templateNode must already be set, since this is read on every call.
        target.setVersion(templateNode.getVersion());
        target.setDataSource(dataSource);
        Iterator<String> iterator = attributes.keys();
        WidgetContainer.DataBinder binder = null;
        // Only a container parent contributes a binder and becomes the parent; the root gets
        // neither.
        if (parent instanceof WidgetContainer) {
            binder = ((WidgetContainer) parent).getBinder();
            target.setParent((WidgetContainer) parent);
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString turns non-string attribute values into text before resolution.
            String value = attributes.optString(key);
            value = ValueResolver.resolve(value, globalData);
            target.setProperty(key, value);
            if (binder != null) {
                binder.bind(context, key, value);
            }
        }
        if (binder != null) {
            target.setHandler(binder.getHandler());
        }
        if (target instanceof WidgetContainer) {
            List<TemplateChildNode> children = node.getChildNodes();
            if (children != null && children.size() > 0) {
                // A Swiper with more or fewer than one child only logs an error; all its children
                // are still built.
                if (TextUtils.equals(target.getTypeName(), "Swiper")) {
                    if (children.size() != 1) {
                        Log.e("UGTemplateEngine", "Swiper must be only one widget");
                    }
                }
                for (TemplateChildNode child : children) {
                    AnimationHost<View> childWidget = buildWidget(child, target);
                    // Children that are built but not visible are not added; getIndex decides each
                    // added child's position.
                    if (childWidget != null && childWidget.isVisible()) {
                        ((WidgetContainer) target).addChild(childWidget, childWidget.getIndex());
                    }
                }
            } else {
                // a RecyclerLayout without own child nodes takes the template's child nodes
                if (TextUtils.equals(target.getTypeName(), "RecyclerLayout")) {
                    // Each template child is built with this layout as parent, so it uses this
                    // layout's binder, and is added without an index.
                    List<TemplateChildNode> child = templateNode.getChildren();
                    if (child != null && child.size() > 0) {
                        for (TemplateChildNode item : child) {
                            AnimationHost<View> childWidget = buildWidget(item, target);
                            if (childWidget != null && childWidget.isVisible()) {
                                ((WidgetContainer) target).addChild(childWidget);
                            }
                        }
                    }
                }
                // Containers with no child nodes return here, so rootWidget is not reassigned for
                // them.
                return target;
            }
        }
        // Each call that reaches this, nested ones included, overwrites rootWidget; the top-level
        // caller reassigns it afterwards.
        rootWidget = target;
        return target;
    }

    /**
     * Replaces globalData, stores the same data object on every widget, then re-resolves each
     * widget's data against it and reattaches listeners and handlers.
     */
    public void updateData(JSONObject data) {
        if (lifecycleListener != null) {
            lifecycleListener.onUpdateStart();
        }
        this.globalData = data;
        // applyData must run first, because applyDataToWidget iterates each widget's getData.
        applyData(rootWidget, data);
        applyDataToWidget(rootWidget);
        if (lifecycleListener != null) {
            // The listener receives the whole tree as a NodeList2 of type 0 wrapping the root.
            NodeList2 nodeList = new NodeList2();
            nodeList.setType(0);
            nodeList.setWidget(rootWidget);
            lifecycleListener.onDataUpdated(nodeList);
        }
    }

    /**
     * Because binding runs after the build, onBuildEnd fires before any widget's onBindFinished.
     */
    public AnimationHost<View> render(JSONObject json, JSONObject pageData, JSONObject globalData) {
        // The globalData field takes the pageData argument, so ids and attributes below are
        // resolved against pageData; the globalData argument only reaches TemplateNode.
        this.globalData = pageData;
        if (lifecycleListener != null) {
            lifecycleListener.onBuildStart();
        }
        this.templateNode = new TemplateNode(json, pageData, globalData);
        if (bindingTarget instanceof BindingHostAdapter) {
            ((BindingHostAdapter) bindingTarget).setConfig(templateNode.getConfig());
        }
        rootWidget = buildWidget(templateNode.getRoot(), null);
        if (lifecycleListener != null) {
            lifecycleListener.onBuildEnd();
            if (rootWidget != null) {
                rootWidget.setLifecycleListener(lifecycleListener);
            }
        }
        applyDataToWidget(rootWidget);
        return rootWidget;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Recursive builder used by createFromJson and buildFromNode. Compared with buildWidget it
     * sets no version and adds children without an index, and it sets the handler only after the
     * children are built.
     */
    public AnimationHost<View> createWidget(TemplateChildNode node, AnimationHost<View> parent) {
        if (!TemplateNode.isRenderable(node)) {
            return null;
        }
        String componentName = node.getComponentName();
        WidgetComponent component = ComponentRegistry.getComponent(componentName);
        if (component == null) {
            Log.d("UGTemplateEngine", "not found component " + componentName);
            return null;
        }
        AnimationHost<View> target = component.createWidget(context);
        if (target == null) {
            return null;
        }
        target.setId(ValueResolver.resolve(node.getId(), globalData));
        target.setTypeName(componentName);
        target.setAttributes(node.getAttributes());
        target.setNodeData(node);
        target.setDataSource(dataSource);
        WidgetContainer.DataBinder binder = null;
        if (parent instanceof WidgetContainer) {
            target.setParent((WidgetContainer) parent);
            binder = ((WidgetContainer) parent).getBinder();
        }
        Iterator<String> iterator = node.getAttributes().keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = node.getAttributes().optString(key);
            value = ValueResolver.resolve(value, globalData);
            target.setProperty(key, value);
            if (binder != null) {
                binder.bind(context, key, value);
            }
        }
        if (target instanceof WidgetContainer) {
            List<TemplateChildNode> children = node.getChildNodes();
            if (children != null && children.size() > 0) {
                if (TextUtils.equals(target.getTypeName(), "Swiper")) {
                    if (children.size() != 1) {
                        Log.e("UGTemplateEngine", "Swiper must be only one widget");
                    }
                }

                for (TemplateChildNode child : children) {
                    AnimationHost<View> childWidget = createWidget(child, target);
                    if (childWidget != null && childWidget.isVisible()) {
                        ((WidgetContainer) target).addChild(childWidget);
                    }
                }
            } else {
                // a RecyclerLayout without own child nodes takes the template's child nodes
                if (TextUtils.equals(target.getTypeName(), "RecyclerLayout")) {
                    List<TemplateChildNode> child = templateNode.getChildren();
                    if (child != null && child.size() > 0) {
                        for (TemplateChildNode item : child) {
                            AnimationHost<View> childWidget = createWidget(item, target);
                            if (childWidget != null && childWidget.isVisible()) {
                                ((WidgetContainer) target).addChild(childWidget);
                            }
                        }
                    }
                }
                return target;
            }


        }
        // For containers with children, the handler is set only after all children are built.
        if (binder != null) {
            target.setHandler(binder.getHandler());
        }
        rootWidget = target;

        return target;
    }

    public void setWidgetListener(WidgetListener listener) {
        this.widgetListener = listener;
    }

    /**
     * Stores the same data object on every widget in the subtree, parent before children; the
     * branches differ only in recursing into a container's children.
     */
    public void applyData(AnimationHost widget, JSONObject data) {
        if (widget == null) {
            return;
        }
        if (widget instanceof WidgetContainer) {
            widget.setData(data);
            List<AnimationHost> children = ((WidgetContainer) widget).getChildren();
            if (children != null && children.size() > 0) {
                for (AnimationHost child : children) {
                    applyData(child, data);
                }
            }
        } else {
            widget.setData(data);
        }
    }

    /**
     * Re-resolves each widget's existing data against the current globalData and rebinds it,
     * recursing through containers. Unlike applyDataToWidget, it leaves listeners and
     * onBindFinished alone and only rebinds widgets that have a container.
     */
    public void applyTemplate(AnimationHost target) {
        if (target == null) {
            return;
        }
        WidgetContainer container = target.getContainer();
        if (container != null) {
            // A non-null container is expected to give a non-null binder, since it is used without
            // a check.
            WidgetContainer.DataBinder binder = container.getBinder();
            Iterator<String> iterator = target.getData().keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = target.getData().optString(key);
                value = ValueResolver.resolve(value, globalData);
                target.setProperty(key, value);
                binder.bind(context, key, value);
            }
            target.setHandler(binder.getHandler());
        }
        if (target instanceof WidgetContainer) {
            List<AnimationHost> children = ((WidgetContainer) target).getChildren();
            if (children != null && children.size() > 0) {
                for (AnimationHost child : children) {
                    applyTemplate(child);
                }
            }
        }

    }

    /**
     * The adapter carries the current pageData, autoUpdate and cacheEnabled values. Config is
     * added now if a template has been parsed; otherwise the next createFromJson or render
     * supplies it.
     */
    public void setBindingTarget(AnimationEventListener target) {
        BindingHostAdapter adapter = new BindingHostAdapter(target);
        adapter.setPageData(pageData);
        adapter.setAutoUpdate(autoUpdate);
        adapter.setCacheEnabled(cacheEnabled);
        if (this.templateNode != null) {
            adapter.setConfig(this.templateNode.getConfig());
        }
        bindingTarget = adapter;
    }

    public void clear() {
    }
}
