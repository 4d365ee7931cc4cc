/*
 * Turns the list result of download steps into the next value, with mode picking the case. Mode 0
 * ignores the list: it builds a DownloadImageInfo from the builder in the payload pair, then wraps
 * it with the callback and the handle's file in a LookLoadRequest. Every other mode first builds a
 * download template for each eye_contact pattern of the processor's makeup into a TemplateInfoSet
 * created over the payload map, then returns the list's first File.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupProcessor;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.google.common.base.Function;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class DownloadStepMapper implements Function {
    public final int mode;
    public final Object source;
    public final TemplateUtils.TemplateCallback callback;
    public final Object payload;

    public DownloadStepMapper(final Object source, final TemplateUtils.TemplateCallback callback, final Object payload, final int mode) {
        this.mode = mode;
        this.source = source;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object apply(final Object o) {
        // The cast runs before the switch, so a non-list input fails with ClassCastException in
        // every mode, even mode 0, which never reads it.
        final List list = (List) o;
        switch (mode) {
            default:
                ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
                final TemplateUtils.TemplateData templateData = callback.templateData;
                final TemplateInfoSet templateInfoSet = new TemplateInfoSet((ConcurrentHashMap) payload);
                // Walks each declared eye_contact item, each of its pattern sets and each
                // descriptor in them. It builds one template per descriptor with the current
                // TemplateUtils.templateVersion.
                final Iterator<MakeupProcessor.Makeup.DeclaredItem> iterator = ((MakeupProcessor) source).makeup.eye_contact.iterator();
                while (iterator.hasNext()) {
                    final Iterator<MakeupProcessor.Makeup.DeclaredItem.PatternSet> iterator2 = iterator.next().patterns.iterator();
                    while (iterator2.hasNext()) {
                        for (final ItemDescriptor itemDescriptor : iterator2.next().pattern) {
                            final YMKPrimitiveData.SourceType download = YMKPrimitiveData.SourceType.DOWNLOAD;
                            final String category = "eye_contact";
                            final float templateVersion;
                            templateVersion = TemplateUtils.templateVersion;
                            itemDescriptor.getClass();
                            ItemDescriptor.buildTemplate(itemDescriptor, templateData, download, category, templateVersion, templateInfoSet);
                        }
                    }
                }
                // Returned only after every template is built; an empty list throws
                // IndexOutOfBoundsException.
                Objects.requireNonNull(list);
                return (File) list.get(0);
            case 0:
                executorService = DownloadMakeupHandle.EXECUTOR;
                final DownloadMakeupHandle dmh = (DownloadMakeupHandle) source;
                dmh.getClass();
                // Payload is a Pair whose second value is the image info builder; its first value
                // is not read here.
                final DownloadImageInfo.Builder builder = (DownloadImageInfo.Builder) ((Pair) payload).second;
                builder.getClass();
                final List<DownloadImageInfo> info = Collections.singletonList(new DownloadImageInfo(builder));
                final File file = dmh.getFile();
                return new DownloadMakeupHandle.LookLoadRequest(callback, info, file);
        }
    }
}
