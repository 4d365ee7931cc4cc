// Stand-in for the try-on SDK's TemplateStrings (outlined string concatenation), which the tree does not hold.
package com.renvivel.perfectlib.photo.template;

public class TemplateStrings {
    public static String concat(java.lang.String first, java.lang.String second) { return first + second; }
    public static String join(java.lang.String first, java.lang.String second) { return first + second; }
}
