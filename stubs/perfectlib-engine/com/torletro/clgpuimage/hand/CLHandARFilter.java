// Stand-in for the GPU filter library's hand AR filter (it renders nail try-on on a tracked hand), which the tree does
// not hold: only the parameter holder its callers pass around; it holds nothing and nothing is rendered.
package com.torletro.clgpuimage.hand;

public class CLHandARFilter {
    public static class HandARParameters {
    }
}
