// Stand-in for the try-on SDK's TemplateReference, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplateReference {
    public com.renvivel.perfectlib.ph.database.ymk.sku.Sku2 guid;
}
