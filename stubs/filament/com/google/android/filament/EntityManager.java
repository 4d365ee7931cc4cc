// Stand-in for Filament's EntityManager: hands out entity ids, starting at 1 (0 means none).
package com.google.android.filament;

public class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();
    private int next = 1;

    public static EntityManager get() { return INSTANCE; }

    public synchronized int create() { return next++; }

    public void destroy(int entity) { }
}
