package com.lanteren.android.data.persistence;

public interface Processor {

    /**
     * ALL presumably covers both memory and disk, but the code does not define what each scope
     * clears.
     */
    public enum Scope {
        ALL,
        IN_MEMORY_ALL,
        IN_MEMORY_PARTIAL,
        ON_DISK_ALL,
        ON_DISK_PARTIAL
    }

    /**
     * Clear the cached data
     * @param scope : specify the {@link Scope clearing scope}
     */
    void clearCache(Scope scope);
}
