// Stand-in for the try-on SDK's SelraTiaResponse, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia;

public class SelraTiaResponse {
    public java.util.List getResult() { return null; }
}
