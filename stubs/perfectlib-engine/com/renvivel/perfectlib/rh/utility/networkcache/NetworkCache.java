// Stand-in for the try-on SDK's NetworkCache, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.rh.utility.networkcache;

public class NetworkCache {
    public static class ConditionalInfoBuilder {
        public ConditionalInfoBuilder(java.util.List p0) { }
        public ConditionalInfoBuilder() { }
        public io.reactivex.Single build() { return null; }
    }
}
