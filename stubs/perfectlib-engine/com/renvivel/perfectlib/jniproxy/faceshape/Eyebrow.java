// Stand-in for the try-on SDK's Eyebrow, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy.faceshape;

public class Eyebrow {
    public Object shape;
    public Object thinness;
    public Object shortness;
    public Object bodyThickness;
    public Object tailThickness;
}
