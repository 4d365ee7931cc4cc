// Stand-in for the try-on SDK's StringConcat, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class StringConcat {
    public static Object concatStrings(java.lang.String p0, java.lang.String p1) { return null; }
}
