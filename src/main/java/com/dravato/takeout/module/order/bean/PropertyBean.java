/*
 * Pairs two strings, a property name and the name of the selection chosen for it, with getters and
 * setters. Both are null until set, and the class is Serializable like the order beans in this
 * package.
 */
package com.dravato.takeout.module.order.bean;

import java.io.Serializable;

public class PropertyBean implements Serializable {
    private String propertyName;
    private String propertySelectionName;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertySelectionName() {
        return propertySelectionName;
    }

    public void setPropertySelectionName(String propertySelectionName) {
        this.propertySelectionName = propertySelectionName;
    }
}
