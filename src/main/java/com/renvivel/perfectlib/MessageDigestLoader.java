/*
 * Holds two tagging tasks for a type: kind 0 fetches tagging data using the message digest stored
 * for that type, and any other kind returns a product-id conversion of the type's aliases for SKU,
 * or an already-completed Completable for any other type.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.perfectlib.ph.utility.networkcache.TaggingFetcher;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class MessageDigestLoader implements Callable {
    public final int kind;
    public final TagHandler.Type type;

    public MessageDigestLoader(TagHandler.Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        TagHandler.Type type = this.type;
        switch (kind) {
            case 0:
                {
                    BasicPreferences basicPreferences = TagHandler.Preferences.preferences;
                    Objects.requireNonNull(type);
                    // SKU reads SKU_MESSAGE_DIGEST and every other type LOOK_MESSAGE_DIGEST; a
                    // missing entry yields an empty string.
                    String str = TagHandler.Preferences.preferences.getString(type == TagHandler.Type.SKU ? "SKU_MESSAGE_DIGEST"
                            : "LOOK_MESSAGE_DIGEST", "");
                    return new TaggingFetcher(type.value, str).fetch();
                }
            default:
                return type == TagHandler.Type.SKU ? ProductMappingUtility.convertAll(type.aliases)
                        : io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        }
    }
}
