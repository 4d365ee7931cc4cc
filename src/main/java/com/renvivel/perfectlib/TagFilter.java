/*
 * Filters and maps generic tag data for an RxJava stream, depending on the tag type and the dedupe
 * flag. As a Predicate it keeps a tag, or a tag group, only if it resolves to item GUIDs through
 * TagHandler. For non-LOOK types with dedupe on, those GUIDs must also map to at least one SKU
 * GUID. As a Function it applies the same rule to a list, turning item GUIDs into SKU GUIDs only
 * for non-LOOK types with dedupe on.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTag;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGroup;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

public final class TagFilter implements Predicate, Function
{
    public final int kind;

    public final boolean dedupe;

    public final TagType tagType;

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            default: {
                String tagId = Long.toString(((GenericTag) o).id);
                TagType tagType = this.tagType;
                List list = TagHandler.getGenericTagGuids(tagType, tagId);
                // For non-LOOK types with dedupe set, having item GUIDs is not enough. They must
                // also resolve to a non-empty SKU GUID list.
                if (tagType != TagType.LOOK && this.dedupe) {
                    return !TagHandler.getSkuGuidsByItemGuid(list).isEmpty();
                }
                if (list.isEmpty()) return false;
                return true;
            }
            case 0: 
        }
        // Kind 0 treats the input as a whole group. It reads all tags of this feature type in that
        // group from the readable database and returns true at the first tag that passes the same
        // rule as the single-tag branch. An empty group yields false.
        GenericTagGroup group = (GenericTagGroup) o;
        SQLiteDatabase database = YMKDatabase.getReadableDatabase();
        String groupId = Long.toString(group.id);
        GenericTagDao genericTagDao = GenericTagDao.instance;
        TagType tagType = this.tagType;
        for (GenericTag genericTag : (List<GenericTag>) genericTagDao.getByTypeAndGroupId(database, tagType.featureType, groupId)) {
            List list = TagHandler.getGenericTagGuids(tagType, Long.toString(genericTag.id));
            if (!list.isEmpty() && (tagType == TagType.LOOK || !this.dedupe
                    || !TagHandler.getSkuGuidsByItemGuid(list).isEmpty())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object apply(Object o) {
        // LOOK types and non-dedupe filters pass the GUID list through unchanged. Otherwise the
        // result is the SKU GUID list, which may be empty.
        List list = (List) o;
        if (this.tagType == TagType.LOOK) return list;
        if (!this.dedupe) return list;
        return TagHandler.getSkuGuidsByItemGuid(list);
    }

    public TagFilter(TagType tagType, boolean bl, int kind) {
        this.kind = kind;
        this.tagType = tagType;
        this.dedupe = bl;
    }
}
