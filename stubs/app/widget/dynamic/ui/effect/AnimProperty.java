// Stand-in for the animated-property table of the ad SDK's template engine (not in the first
// commit). Each property has the name its PropertyValuesHolder animates on the widget host
// (translateX animates setTranslateX ...) and the kind of animator that builds it.
package app.widget.dynamic.ui.effect;

public enum AnimProperty {
    TRANSLATE("translate", "pair"),
    TRANSLATE_X("translateX", "float"),
    TRANSLATE_Y("translateY", "float"),
    SCALE("scale", "pair"),
    SCALE_X("scaleX", "float"),
    SCALE_Y("scaleY", "float"),
    ROTATE_X("rotateX", "float"),
    ROTATE_Y("rotateY", "float"),
    ROTATE_Z("rotateZ", "float"),
    ALPHA("alpha", "float"),
    BORDER_RADIUS("borderRadius", "float"),
    BACKGROUND_COLOR("backgroundColor", "color"),
    UNKNOWN("", "");

    private final String name;
    private final String type;

    AnimProperty(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /** The start of the names of this property's axes: "translate" for translateX and translateY. */
    public String getPrefix() {
        return name;
    }

    public static AnimProperty fromName(String name) {
        for (AnimProperty property : values()) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return UNKNOWN;
    }
}
