/*
 * Stores a downloaded tagging result and then records its message digest. It receives the
 * downloaded items, inserts them with the tag lists through one transaction call, deletes image
 * paths gathered as unused during that insert, and finally saves the response's digest under the
 * key for the type, reporting 0.8, 0.9 and 1.0 progress between stages.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.tagging.TaggingResponse;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TagInsertConsumer implements Consumer {
    public final ProgressCallback progressCallback;
    public final TagHandler.Type type;
    public final List tags;
    public final List tagItems;
    public final List tagMappings;
    public final TaggingResponse taggingResponse;

    public TagInsertConsumer(ProgressCallback progressCallback, TagHandler.Type type, List tags, List tagItems, List tagMappings,
            TaggingResponse taggingResponse) {
        this.progressCallback = progressCallback;
        this.type = type;
        this.tags = tags;
        this.tagItems = tagItems;
        this.tagMappings = tagMappings;
        this.taggingResponse = taggingResponse;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        Iterable iterable = (Iterable) o;
        ProgressCallback progressCallback = this.progressCallback;
        PfCommons.post(new ProgressReporter(progressCallback, 13));
        // Handed to TagInsertTask and read only after the transaction call returns, so any paths
        // added there are deleted only once the insert has run.
        ArrayList<String> unusedImagePaths = new ArrayList<>();
        Log.println(3, "TagHandler", "[insertToDb] start");
        SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
        List tags = this.tags;
        List tagItems = this.tagItems;
        List tagMappings = this.tagMappings;
        TagHandler.Type type = this.type;
        DBUtility.runRunnableInTransaction(writableDatabase,
                new TagInsertTask(unusedImagePaths, writableDatabase, type, tags, iterable, tagItems, tagMappings));
        Log.println(3, "TagHandler", "[insertToDb] end");
        PfCommons.post(new ProgressReporter(progressCallback, 14));
        Log.println(3, "TagHandler", "[deleteUnusedImages] start");
        for (String path : unusedImagePaths) {
            // Empty or null entries are skipped so no File is built from them.
            if (!TextUtils.isEmpty(path)) {
                FileUtils.deleteRecursive(new File(path));
            }
        }
        Log.println(3, "TagHandler", "[deleteUnusedImages] end");
        Log.println(3, "TagHandler", "[updateMessageDigest] start");
        // The digest is written last, so if an earlier step throws, the previously stored digest
        // stays and MessageDigestLoader's next fetch still sends the old one.
        String messageDigest = taggingResponse.getMessageDigest();
        BasicPreferences basicPreferences = TagHandler.Preferences.preferences;
        Objects.requireNonNull(type);
        // The key choice matches MessageDigestLoader: SKU uses SKU_MESSAGE_DIGEST, every other
        // type LOOK_MESSAGE_DIGEST.
        TagHandler.Preferences.preferences.edit()
                .putString(type == TagHandler.Type.SKU ? "SKU_MESSAGE_DIGEST" : "LOOK_MESSAGE_DIGEST", messageDigest).commit();
        Log.println(3, "TagHandler", "[updateMessageDigest] end");
        PfCommons.post(new ProgressReporter(progressCallback, 15));
    }
}
