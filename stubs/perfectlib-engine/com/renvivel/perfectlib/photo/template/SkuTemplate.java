// Stand-in for the try-on SDK's SkuTemplate, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class SkuTemplate {
    public static class SkuInfo2 {
        public java.lang.String findImagePath(java.lang.String p0) { return null; }
        public java.lang.String resolveFolderPath(com.renvivel.perfectlib.ph.database.ymk.sku.Sku p0, java.lang.Object p1) { return null; }
        public static com.renvivel.perfectlib.photo.template.SkuTemplate.SkuInfo2 EMPTY;
    }
}
