/*
 * Read-only serializable pair of a material's icon and value, filled by deserialization because
 * there are no setters.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

public class Material implements Serializable {

    private String icon;

    private String value;

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }
}
