// Stand-in for the try-on SDK's SkuSetTemplate, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class SkuSetTemplate {
    public static class Loader {
    }
}
