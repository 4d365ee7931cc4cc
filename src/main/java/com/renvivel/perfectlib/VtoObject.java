/*
 * Immutable base for try-on items, holding a guid, name and thumbnail URL that the constructor
 * rejects if null. Callback reports a whole list on success or a single Throwable on failure.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public class VtoObject {
    public final String guid;
    public final String name;
    public final String thumbnailUrl;

    public VtoObject(String guid, String name, String thumbnailUrl) {
        Objects.requireNonNull(guid);
        this.guid = guid;
        Objects.requireNonNull(name);
        this.name = name;
        Objects.requireNonNull(thumbnailUrl);
        this.thumbnailUrl = thumbnailUrl;
    }

    public final String getGuid() {
        return guid;
    }

    public final String getName() {
        return name;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Keep
    @KeepPublicClassMembers
    public interface Callback<T extends VtoObject> {
        void onSuccess(List<T> itemList);

        void onFailure(Throwable error);
    }
}
