// Stand-in for the try-on SDK's network-cache provider holder, which the tree does not hold: only the provider
// interface its callers implement (a provider exposes its cached value, or null when nothing is cached).
package com.renvivel.perfectlib.ymk.utility.networkcache;

public final class CacheProviders {
    private CacheProviders() { }

    public interface Helper {
        Object get();
    }
}
