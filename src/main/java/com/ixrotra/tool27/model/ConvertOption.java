/*
 * Holds one selectable unit entry: a unit code, the text shown for it, a value kept as a String,
 * and whether it is currently selected. Every field starts as null or false and changes only
 * through its setter.
 */
package com.ixrotra.tool27.model;

public class ConvertOption {
    private String unitCode; // 单位代码
    private String displayName; // 显示名称
    private String value; // 数值
    private boolean isSelected; // 是否被选中

    // Getters and Setters
    public String getDisplayName() {
        return displayName;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getValue() {
        return value;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
