// Stand-in for the try-on SDK's KeyedMapFunction (numbered lambda class), which the tree does not hold.
// Its callers pair two instances bound to one map: as a filter it keeps the keys the map holds, as a
// mapper it looks the key up in the map (SkuMetadataMapper ids 1/2, LookSyncFunction ids 3/4).
package com.renvivel.perfectlib;

import java.util.Map;

public final class KeyedMapFunction extends StandInLambda {
    public final Map map;

    public KeyedMapFunction(Map map, int id) {
        super(id, map);
        this.map = map;
    }

    @Override
    public boolean test(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Object apply(Object key) {
        return map.get(key);
    }
}
