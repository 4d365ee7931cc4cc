// Stand-in for the try-on SDK's GuidListCallable, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class GuidListCallable {
    public GuidListCallable(java.util.List p0, int p1) { }
    public GuidListCallable() { }
}
