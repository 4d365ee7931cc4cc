package com.renvivel.common.cache;

/** Marker interface for cache providers. */
public interface CacheProviders$CacheProvider {}
