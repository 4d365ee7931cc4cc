/*
 * Selects, by the mode fixed at construction, one of several lookups keyed by the string it was
 * given. Modes 0, 2, 3 and 5 resolve makeup metadata: a direct database lookup, then a scan of
 * candidate GUIDs for metadata whose customId matches, throwing LookNotFoundException when nothing
 * matches. Modes 1 and 4 fetch a primitive look, mode 6 builds a skin-care survey form from stored
 * JSON, mode 7 checks and marks a look's cache state, and mode 8 opens an asset reader. Results
 * come back as Object, so callers must cast to the type their mode produces.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.android.Apk;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.io.Closeables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class LookMetadataLoader implements Callable {
    public final int mode;
    public final String lookGuid;

    public LookMetadataLoader(String lookGuid, int mode) {
        this.mode = mode;
        this.lookGuid = lookGuid;
    }

    /**
     * SneakyThrows lets mode 8 rethrow its caught Throwable as is, even though call() declares no
     * checked exceptions.
     */
    @Override
    @lombok.SneakyThrows
    public final Object call() {
        String lookGuid = this.lookGuid;
        ThreadPoolExecutor threadPoolExecutor;
        int i;
        LookResponse lookList;
        Iterable<String> guids;
        MakeupLookMetadata makeupLookMetadata;
        Optional optional;
        // Only mode 8 assigns this; it starts null so the catch block can tell whether the asset
        // was opened before the failure.
        InputStream inputStream = null;
        switch (this.mode) {
            case 0:
                threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                // Mode 0 loads the cached look list before the direct lookup, so it pays that cost
                // even when lookGuid is found directly; modes 2 and 3 load it only after the
                // direct lookup misses.
                lookList = com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider.INSTANCE.loadLookList();
                makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), lookGuid);
                if (makeupLookMetadata != null) {
                    return makeupLookMetadata;
                }
                if (lookList != null) {
                    // Each look in the cached list is mapped to a GUID string by MakeupFunction,
                    // and toList copies them into an immutable list before the scan.
                    guids = FluentIterable.from(lookList.getLookList()).transform(new MakeupFunction(8)).toList();
                } else {
                    // Without a cached list, the candidates are the database GUIDs of all looks
                    // whose type label is MAKEUP.
                    guids = LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), LookInfo2.LookType2.MAKEUP.label);
                }
                for (String guid : guids) {
                    MakeupLookMetadata metadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                    // This pass finds a look by custom ID: a look stored under GUID g1 with
                    // customId "c1" is returned here when lookGuid is "c1". TextUtils.equals
                    // treats null against a non-null as unequal, so metadata without a customId
                    // never matches a non-null lookGuid.
                    if (metadata != null && TextUtils.equals(metadata.customId, lookGuid)) {
                        return metadata;
                    }
                }
                // The scan returns the first match in list order; an empty list or no match ends
                // in this exception.
                throw new LookNotFoundException("Can't find metadata for lookGuid=".concat(lookGuid));
            case 1:
                threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                // Modes 1 and 4 unwrap the look from an Optional and throw when it is absent, so a
                // caller never receives null from them.
                optional = ApplyEffectUtility.getLookByGuid(lookGuid);
                if (optional.isPresent()) {
                    return (YMKPrimitiveData.Look) optional.get();
                }
                throw new LookNotFoundException("Can't find look=".concat(lookGuid));
            case 2:
                threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), lookGuid);
                if (makeupLookMetadata != null) {
                    return makeupLookMetadata;
                }
                lookList = com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider.INSTANCE.loadLookList();
                if (lookList != null) {
                    guids = FluentIterable.from(lookList.getLookList()).transform(new MakeupFunction(6)).toList();
                } else {
                    guids = LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), LookInfo2.LookType2.MAKEUP.label);
                }
                for (String guid : guids) {
                    MakeupLookMetadata metadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                    if (metadata != null && TextUtils.equals(metadata.customId, lookGuid)) {
                        return metadata;
                    }
                }
                throw new LookNotFoundException("No matching metadata for lookGuid=".concat(lookGuid));
            case 3:
                i = PhotoMakeupInternal.ZERO;
                // As in mode 2, the cached look list is loaded only when the direct lookup misses.
                makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), lookGuid);
                if (makeupLookMetadata != null) {
                    return makeupLookMetadata;
                }
                lookList = com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider.INSTANCE.loadLookList();
                if (lookList != null) {
                    guids = FluentIterable.from(lookList.getLookList()).transform(new MakeupFunction(9)).toList();
                } else {
                    guids = LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), LookInfo2.LookType2.MAKEUP.label);
                }
                for (String guid : guids) {
                    MakeupLookMetadata metadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                    if (metadata != null && TextUtils.equals(metadata.customId, lookGuid)) {
                        return metadata;
                    }
                }
                throw new LookNotFoundException("Can't find metadata for lookGuid=".concat(lookGuid));
            case 4:
                i = PhotoMakeupInternal.ZERO;
                optional = ApplyEffectUtility.getLookByGuid(lookGuid);
                if (optional.isPresent()) {
                    return (YMKPrimitiveData.Look) optional.get();
                }
                throw new LookNotFoundException("Can't find look=".concat(lookGuid));
            case 5:
                i = PhotoMakeupInternal.ZERO;
                // Mode 5 follows mode 0's order, loading the look list before the direct lookup;
                // only the MakeupFunction argument and the error message differ.
                lookList = com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider.INSTANCE.loadLookList();
                makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), lookGuid);
                if (makeupLookMetadata != null) {
                    return makeupLookMetadata;
                }
                if (lookList != null) {
                    guids = FluentIterable.from(lookList.getLookList()).transform(new MakeupFunction(11)).toList();
                } else {
                    guids = LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), LookInfo2.LookType2.MAKEUP.label);
                }
                for (String guid : guids) {
                    MakeupLookMetadata metadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                    if (metadata != null && TextUtils.equals(metadata.customId, lookGuid)) {
                        return metadata;
                    }
                }
                throw new LookNotFoundException("No matching metadata for lookGuid=".concat(lookGuid));
            case 6:
                // Mode 6 passes the constructor string as the form's second argument rather than
                // using it as a lookup key; the page is parsed from the JSON stored under
                // SURVEY_CONTENT.
                String string = SkinCare3RecommendationHandler.Preferences.preferences.getString("SURVEY_CONTENT", "");
                if (!TextUtils.isEmpty(string)) {
                    return new SkinCareSurveyForm((SkinCareSurveyForm.Page) GsonHelper.plainGson.fromJson(string, SkinCareSurveyForm.Page.class), lookGuid);
                }
                // A missing value, which the getString default turns into an empty string, also
                // ends here instead of being parsed.
                throw new IllegalStateException("There has no survey content.");
            case 7:
                // Mode 7 looks for cache-strategy rows with this GUID and wraps the first one, if
                // any, in an Optional.
                List rows = CacheStrategyDao.getRows("Guid=?", new String[]{lookGuid});
                optional = rows.isEmpty() ? Optional.absent() : Optional.of(rows.get(0));
                if (optional.isPresent()) {
                    // An existing row in any state makes the result true, and no row is written.
                    Log.log(3, "LookCacheFirstThenUpdateStrategy", "Look is updating or updated. lookGuid=" + lookGuid + ", state=" + ((CacheStrategyDao.CacheStrategyRow) optional.get()).state);
                    return Boolean.valueOf(true);
                }
                // With no row, a LOOK row in DOWNLOADING state with an empty third field is
                // recorded and false is returned, so the first caller for a GUID gets false and
                // later callers get true while that row remains.
                CacheStrategyDao.addOrUpdate(new CacheStrategyDao.CacheStrategyRow(lookGuid, CacheStrategyDao.CacheType.LOOK, "", CacheStrategyDao.CacheStrategyState.DOWNLOADING));
                return Boolean.valueOf(false);
            case 8:
                // The stream is closed only when creating the reader fails; on success the reader owns it.
                try {
                    // Mode 8 treats the string as a path inside the application's assets.
                    inputStream = Apk.openAsset(PfCommons.getApplicationContext(), lookGuid);
                    return new BufferedReader(new InputStreamReader(inputStream));
                } catch (Throwable throwable) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            java.util.logging.Logger.getLogger(Closeables.class.getName()).log(Level.WARNING, "IOException thrown while closing Closeable.", e);
                        }
                    }
                    // The original failure is rethrown after the close attempt; an IOException
                    // from closing is only logged through java.util.logging under Closeables'
                    // logger name and does not replace it.
                    throw throwable;
                }
            // Any other mode returns the constructor string unchanged.
            default:
                return lookGuid;
        }
    }
}
