// Stand-in for the try-on SDK's PatternFinder, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class PatternFinder {
    public static class Result {
        public java.util.List getPatterns() { return null; }
    }
}
