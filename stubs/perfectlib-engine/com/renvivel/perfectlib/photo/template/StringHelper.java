// Stand-in for the try-on SDK's string helper, which the tree does not hold: plain concatenation.
package com.renvivel.perfectlib.photo.template;

public class StringHelper {
    public static String concat(String first, String second) { return first + second; }
    public static StringBuilder concatToBuilder(String first, String second) { return new StringBuilder(first).append(second); }
}
