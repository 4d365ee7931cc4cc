// Stand-in for the try-on SDK's TextureRotationUtil, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.util;

public class TextureRotationUtil {
}
