// Stand-in for the try-on SDK's a_2, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

public class a_2 {
    public Object c;
}
