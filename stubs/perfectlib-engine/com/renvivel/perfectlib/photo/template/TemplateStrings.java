// Stand-in for the try-on SDK's TemplateStrings, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplateStrings {
    public static String concat(java.lang.String p0, java.lang.String p1) { return null; }
    public static Object join(java.lang.String p0, java.lang.String p1) { return null; }
}
