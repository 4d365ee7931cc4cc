package com.renvivel.perfectlib;

/** Where downloaded content comes from: the local cache, the server, or the cache then the server. */
public enum DownloadCacheStrategy {
    CACHE_FIRST,
    CACHE_FIRST_THEN_UPDATE,
    CACHE_ONLY,
    UPDATE_FIRST
}
