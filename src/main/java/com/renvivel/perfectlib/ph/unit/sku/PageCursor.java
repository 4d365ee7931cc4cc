/*
 * Mutable paging holders: a cursor's count and offset, and a Page whose index and total start at
 * -1 with no items.
 */
package com.renvivel.perfectlib.ph.unit.sku;

import java.util.Collections;
import java.util.List;

public final class PageCursor {
    public int count;
    public int offset;

    public static final class Page {
        public int index = -1;
        public List<String> items = Collections.emptyList();
        public int total = -1;
    }
}
