// Stand-in for the try-on SDK's CommonJNI, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CommonJNI {
}
