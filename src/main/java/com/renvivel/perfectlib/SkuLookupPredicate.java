/*
 * Filters entries against local state held in lookup. Kinds 0 and 1 treat lookup as a map from
 * GUID to a stored last-modified Long. They accept a digest entry or a sku entry when its GUID is
 * absent or the stored time is older. For example, stored 100 and entry 120 gives true, while
 * stored 120 and entry 120 gives false. Any other kind treats lookup as a Set and accepts map
 * entries whose value is not in it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceDigestResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import com.google.common.base.Predicate;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SkuLookupPredicate implements Predicate {
    public final int kind;
    public final Object lookup;

    public SkuLookupPredicate(Object lookup, int kind) {
        this.kind = kind;
        this.lookup = lookup;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                ResourceDigestResponse.ResourceDigestEntry resourceDigestEntry = (ResourceDigestResponse.ResourceDigestEntry) obj;
                Objects.requireNonNull(resourceDigestEntry);
                Long l = (Long) ((Map) this.lookup).get(resourceDigestEntry.getGuid());
                // The comparison is strict, so equal timestamps count as up to date. A stored time
                // newer than the entry's is also rejected.
                return l == null || l.longValue() < resourceDigestEntry.getLastModified();
            case 1:
                SkuListResponse.SkuEntry skuEntry = (SkuListResponse.SkuEntry) obj;
                Objects.requireNonNull(skuEntry);
                Long l2 = (Long) ((Map) this.lookup).get(skuEntry.getSkuGuid());
                return l2 == null || l2.longValue() < skuEntry.getLastModified();
            default:
                Map.Entry entry = (Map.Entry) obj;
                Objects.requireNonNull(entry);
                Object value = entry.getValue();
                // Only the entry's value is tested, and the key plays no part.
                return !((Set) this.lookup).contains(value);
        }
    }
}
