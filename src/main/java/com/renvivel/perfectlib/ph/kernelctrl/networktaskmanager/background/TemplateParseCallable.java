/*
 * Reads an installed template folder into a BackgroundInfo and checks that the files it needs
 * exist. Whether background_template.json is present sets the version: with the file, its JSON is
 * parsed and normalized through the UiData model; without it, only the folder path and metadata
 * are kept. The result is rejected unless it has stickers and a thumbnail, and success reports
 * 0.95 progress.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TemplateParseCallable implements Callable
{
    public final BackgroundDownloader downloader;
    public final BackgroundTemplateInfo info;
    public final File directory;

    public TemplateParseCallable(final BackgroundDownloader downloader,
            final BackgroundTemplateInfo info,
            final File directory)
    {
        this.downloader = downloader;
        this.info = info;
        this.directory = directory;
    }

    @Override
    public final Object call() throws IOException
    {
        BackgroundDownloader that = downloader;
        final BackgroundTemplateInfo info = this.info;
        final String guid = info.guid;
        Log.h(3, "BackgroundDownloader", (new StringBuilder("[parseTemplate] start. guid=")).append(guid).toString());
        final BackgroundInfo.BackgroundInfoBuilder builder = new BackgroundInfo.BackgroundInfoBuilder();
        builder.guid = guid;
        // info.config must be non-null here, or this line throws.
        builder.usageType = info.config.value;
        builder.expiredDate = info.name;

        final File rootDirectory = directory;
        // The canonical path resolves links and relative parts and may throw IOException, which
        // call declares.
        builder.rootFolder = rootDirectory.getCanonicalPath();
        final File templateJson = new File(rootDirectory, "background_template.json");
        if (templateJson.exists())
        {
            JsonElement jsonElement;
            try (final FileReader r = new FileReader(templateJson))
            {
                new JsonParser();
                // The try-with-resources block closes the reader even when parsing throws.
                jsonElement = JsonParser.parseReader(r);
            }

            builder.version = 2;

            Objects.requireNonNull(jsonElement);
            final Gson gson = GsonHelper.plainGson;
            // Round-tripping through UiData keeps only the fields that class maps, so the stored
            // data string takes the model's shape instead of the raw file text.
            builder.data = gson.toJson(
                    gson.fromJson(jsonElement, BackgroundInfo.UiData.class),
                    BackgroundInfo.UiData.class);
        }
        else
        {
            // Version 1 records get no data string from this method.
            builder.version = 1;
        }
        final BackgroundInfo parsed = new BackgroundInfo(builder);
        final List<?> backgroundStickers = parsed.getBackgroundStickers();
        final List<?> foregroundStickers = parsed.getForegroundStickers();
        final File thumbnail = new File(parsed.getThumbnailPath());
        // Fails when both sticker lists are null or empty, or when the thumbnail file is missing;
        // one background sticker with an existing thumbnail passes.
        if ((MoreCollections.isNullOrEmpty(backgroundStickers) && MoreCollections.isNullOrEmpty(foregroundStickers)) || !thumbnail.exists())
        {
            RuntimeException exception = new IllegalStateException(
                    UiStyleUtils.concatStrings("Parse background failed, some files not exists, please check guid=", guid));
            throw exception;
        }
        // Checked after parsing, so a cancellation stops the pipeline before the install stage.
        that.checkCancelled();
        that.progressSubject.onNext(0.95);
        return parsed;
    }
}
