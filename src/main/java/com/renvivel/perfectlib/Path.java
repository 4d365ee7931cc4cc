/*
 * Immutable reference to a resource path that is either in app assets or on the file system,
 * created through the assets and file factories.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class Path {

    public final boolean isAssets;
    public final String path;

    public Path(boolean assets, String path) {
        isAssets = assets;
        // isAssets is set before this check, but the exception stops construction, so no Path with
        // a null path can exist.
        Objects.requireNonNull(path, "path can't be null");
        this.path = path;
    }

    /**
     * Marks the path as relative to the app's assets.
     */
    public static Path assets(String path) {
        return new Path(true, path);
    }

    /**
     * Marks the path as a file-system path.
     */
    public static Path file(String path) {
        return new Path(false, path);
    }

    /**
     * Gives, for example, Path{isAssets=true, path=nails/a.png}.
     */
    public final String toString() {
        MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper("Path");
        stringHelper.add("isAssets", this.isAssets);
        stringHelper.add("path", this.path);
        return stringHelper.toString();
    }
}
