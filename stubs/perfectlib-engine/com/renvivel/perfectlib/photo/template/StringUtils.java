// Stand-in for the try-on SDK's StringUtils, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class StringUtils {
    public static Object concatStrings(java.lang.String p0, java.lang.String p1) { return null; }
}
