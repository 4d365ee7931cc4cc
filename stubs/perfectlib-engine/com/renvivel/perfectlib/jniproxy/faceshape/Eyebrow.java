// Stand-in for the try-on SDK's Eyebrow, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy.faceshape;

public class Eyebrow {
    public CommonStats shape;
    public String thinness;
    public String shortness;
    public CommonStats bodyThickness;
    public CommonStats tailThickness;
}
