/*
 * Immutable description of one template to download, filled in through a mutable Builder.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundStyle;

import java.util.Objects;

public final class BackgroundTemplateInfo
{
    public final String guid;
    public final BackgroundStyle config;
    public final String downloadUrl;
    public final String checksum;
    public final String name;

    public BackgroundTemplateInfo(Builder builder)
    {
        // Only the guid is checked here; a null config or URL fails later, when the parse or
        // download stage reads it.
        guid = Objects.requireNonNull(builder.guid);
        config = builder.config;
        downloadUrl = builder.downloadUrl;
        checksum = builder.checksum;
        name = builder.name;
    }

    /**
     * Fields are public and unchecked until the outer constructor reads them.
     */
    public static final class Builder
    {
        public String guid;
        public BackgroundStyle config;
        public String downloadUrl;
        public String checksum;
        public String name;
    }
}
