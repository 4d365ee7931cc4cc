/*
 * Extracts one key value from a single item, with the item type chosen by kind. Several kinds
 * share an extraction: 0 and 1 read a look item's guid, 2 to 4 a nail look item's guid, 6 and 7 a
 * sku item ref's skuGuid, 9 and 10 a digest entry's GUID, and 12 to 14 a sku list entry's GUID.
 * Kinds 15 to 18, 20 and the default return a makeup color's color. Every branch except 8 checks
 * for null after the cast, so a null item throws NullPointerException and an item of the wrong
 * type throws ClassCastException. SkuHandlerMapper uses kind 12 to gather sku GUIDs from a server
 * sku list.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTag;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceDigestResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import com.google.common.base.Function;

import java.util.Map;
import java.util.Objects;

public final class GetterFunction implements Function {
    /**
     * Selects the branch in apply. Values 0 to 20 are matched explicitly, and any other value,
     * including a negative one, takes the default makeup color branch.
     */
    public final int kind;

    public GetterFunction(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                LookResponse.LookItem lookItem = (LookResponse.LookItem) obj;
                Objects.requireNonNull(lookItem);
                return lookItem.guid;
            case 1:
                LookResponse.LookItem lookItem2 = (LookResponse.LookItem) obj;
                Objects.requireNonNull(lookItem2);
                return lookItem2.guid;
            case 2:
                NailLookResponse.NailLookItem nailLookItem = (NailLookResponse.NailLookItem) obj;
                Objects.requireNonNull(nailLookItem);
                return nailLookItem.guid;
            case 3:
                NailLookResponse.NailLookItem nailLookItem2 = (NailLookResponse.NailLookItem) obj;
                Objects.requireNonNull(nailLookItem2);
                return nailLookItem2.guid;
            case 4:
                NailLookResponse.NailLookItem nailLookItem3 = (NailLookResponse.NailLookItem) obj;
                Objects.requireNonNull(nailLookItem3);
                return nailLookItem3.guid;
            // Returns the set's skuSetId, not a GUID field.
            case 5:
                SkuSet skuSet = (SkuSet) obj;
                Objects.requireNonNull(skuSet);
                return skuSet.skuSetId;
            case 6:
                SkuResponse.SkuItemRef skuItemRef = (SkuResponse.SkuItemRef) obj;
                Objects.requireNonNull(skuItemRef);
                return skuItemRef.skuGuid;
            case 7:
                SkuResponse.SkuItemRef skuItemRef2 = (SkuResponse.SkuItemRef) obj;
                Objects.requireNonNull(skuItemRef2);
                return skuItemRef2.skuGuid;
            // Returns the entry's value cast to String and makes no null check. A null entry fails
            // on getValue, while a null value is returned as null.
            case 8:
                return (String) ((Map.Entry) obj).getValue();
            case 9:
                ResourceDigestResponse.ResourceDigestEntry resourceDigestEntry = (ResourceDigestResponse.ResourceDigestEntry) obj;
                Objects.requireNonNull(resourceDigestEntry);
                return resourceDigestEntry.getGuid();
            case 10:
                ResourceDigestResponse.ResourceDigestEntry resourceDigestEntry2 = (ResourceDigestResponse.ResourceDigestEntry) obj;
                Objects.requireNonNull(resourceDigestEntry2);
                return resourceDigestEntry2.getGuid();
            // Reads the public skuGUID field directly, where the list and digest entries use
            // getters.
            case 11:
                Sku2 sku2 = (Sku2) obj;
                Objects.requireNonNull(sku2);
                return sku2.skuGUID;
            case 12:
                SkuListResponse.SkuEntry skuEntry = (SkuListResponse.SkuEntry) obj;
                Objects.requireNonNull(skuEntry);
                return skuEntry.getSkuGuid();
            case 13:
                SkuListResponse.SkuEntry skuEntry2 = (SkuListResponse.SkuEntry) obj;
                Objects.requireNonNull(skuEntry2);
                return skuEntry2.getSkuGuid();
            case 14:
                SkuListResponse.SkuEntry skuEntry3 = (SkuListResponse.SkuEntry) obj;
                Objects.requireNonNull(skuEntry3);
                return skuEntry3.getSkuGuid();
            // SkuInfo.NULL is read here and in kind 16, but the result depends only on the color's
            // getColor.
            case 15:
                YMKPrimitiveData.MakeupColor makeupColor = (YMKPrimitiveData.MakeupColor) obj;
                SkuInfo skuInfo = SkuInfo.NULL;
                Objects.requireNonNull(makeupColor);
                return makeupColor.getColor();
            case 16:
                YMKPrimitiveData.MakeupColor makeupColor2 = (YMKPrimitiveData.MakeupColor) obj;
                SkuInfo skuInfo2 = SkuInfo.NULL;
                Objects.requireNonNull(makeupColor2);
                return makeupColor2.getColor();
            case 17:
                YMKPrimitiveData.MakeupColor makeupColor3 = (YMKPrimitiveData.MakeupColor) obj;
                Objects.requireNonNull(makeupColor3);
                return makeupColor3.getColor();
            case 18:
                YMKPrimitiveData.MakeupColor makeupColor4 = (YMKPrimitiveData.MakeupColor) obj;
                Objects.requireNonNull(makeupColor4);
                return makeupColor4.getColor();
            // Returns the tag's id, so the result type differs from the string GUIDs of the other
            // kinds.
            case 19:
                GenericTag genericTag = (GenericTag) obj;
                Objects.requireNonNull(genericTag);
                return genericTag.id;
            case 20:
                YMKPrimitiveData.MakeupColor makeupColor5 = (YMKPrimitiveData.MakeupColor) obj;
                Objects.requireNonNull(makeupColor5);
                return makeupColor5.getColor();
            // Also catches every kind above 20 and every negative kind, so a mistyped kind yields
            // a cast to MakeupColor rather than an error about the kind.
            default:
                YMKPrimitiveData.MakeupColor makeupColor6 = (YMKPrimitiveData.MakeupColor) obj;
                Objects.requireNonNull(makeupColor6);
                return makeupColor6.getColor();
        }
    }
}
