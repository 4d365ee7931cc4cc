// Stand-in for the try-on SDK's IdPattern, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class IdPattern {
    public IdPattern(java.lang.String p0, java.lang.String p1, long p2) { }
    public IdPattern() { }
}
