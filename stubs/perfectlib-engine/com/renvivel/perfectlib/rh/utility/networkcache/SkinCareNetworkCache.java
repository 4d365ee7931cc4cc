// Stand-in for the try-on SDK's SkinCareNetworkCache, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.rh.utility.networkcache;

public class SkinCareNetworkCache {
    public static class SkuQuantityBuilder {
        public SkuQuantityBuilder(java.util.List p0) { }
        public SkuQuantityBuilder() { }
        public Object fetch() { return null; }
    }
}
