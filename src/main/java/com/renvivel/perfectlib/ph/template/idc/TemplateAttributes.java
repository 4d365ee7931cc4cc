/*
 * Holds a template's GUID and thumbnail as final strings; the private constructor sets both empty,
 * and EMPTY is the one instance built here.
 */
package com.renvivel.perfectlib.ph.template.idc;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class TemplateAttributes {
    public final String attr_guid;
    public final String attr_thumbnail;

    private TemplateAttributes() {
        attr_guid = "";
        attr_thumbnail = "";
    }

    public static final TemplateAttributes EMPTY = new TemplateAttributes();
}
