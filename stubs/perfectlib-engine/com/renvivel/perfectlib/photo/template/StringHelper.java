// Stand-in for the try-on SDK's StringHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class StringHelper {
    public static String concat(java.lang.String p0, java.lang.String p1) { return null; }
    public static Object concatToBuilder(java.lang.String p0, java.lang.String p1) { return null; }
}
