// Stand-in for the try-on SDK's e_2, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class e_2 {
    public static java.util.concurrent.ExecutorService a_7;
}
