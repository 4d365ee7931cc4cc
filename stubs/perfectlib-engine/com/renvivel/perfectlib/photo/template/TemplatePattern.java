// Stand-in for the try-on SDK's TemplatePattern, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplatePattern {
    public com.renvivel.perfectlib.ph.database.ymk.sku.Sku2 guid;
}
