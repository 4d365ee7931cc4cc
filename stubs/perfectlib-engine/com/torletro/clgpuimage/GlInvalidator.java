// Stand-in for the try-on SDK's GlInvalidator, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class GlInvalidator {
}
