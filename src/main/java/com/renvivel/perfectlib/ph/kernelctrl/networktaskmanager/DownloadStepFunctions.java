/*
 * Small stream callbacks selected by mapper. As a Predicate, mapper 1 checks that a guid exists in
 * the id system table of the readable database, and every other value checks that a template entry
 * has the ID_SYSTEM type. As a Function, mapper 0 takes a list's first File, 2 and 3 take the guid
 * of a pattern template or template reference, and other values take a Sku's guid. As a BiConsumer
 * it merges one map into a ConcurrentHashMap.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.TemplateReference;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadStepFunctions implements Function, Predicate, BiConsumer {
    public final int mapper;

    public DownloadStepFunctions(int mapper) {
        this.mapper = mapper;
    }

    @Override
    public boolean test(Object o) {
        final boolean b;
        switch (mapper) {
             default:
                 TemplateUtils.TemplateEntry entry = (TemplateUtils.TemplateEntry)  o;
                 AtomicInteger ai = IdSystemDataHelper.requestCounter;
                 b = entry.entryType == TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM;
                 break;
            case 1:
                String guid = (String) o;
                ExecutorService executor = DownloadMakeupHandle.EXECUTOR;
                b = IdSystemInfoDao.exists(YMKDatabase.getReadableDatabase(), guid);
                break;
        }
        return b;
    }

    @Override
    public Object apply(Object o) {
        switch (mapper) {
            case 0:
                ExecutorService executor = DownloadMakeupHandle.EXECUTOR;
                // Only element 0 is used; an empty list throws IndexOutOfBoundsException.
                return (File) ((List)o).get(0);
            case 2:
                return ((PatternTemplate)o).guid;
            case 3:
                return ((TemplateReference)o).guid;
            default:
                return ((Sku)o).getSkuGuid();
        }
    }

    /**
     * Ignores mapper; entries of o2 overwrite equal keys already in o.
     */
    @Override
    public void accept(Object o, Object o2) {
        ((ConcurrentHashMap)o).putAll((Map)o2);
    }
}
