/*
 * Guava function whose kind selects one of ten small mappings that pull downloadable data out of
 * templates. Kinds 2, 5, 6 and 7 turn an ItemList into its pattern, texture, palette or shape
 * entries. Kinds 3, 4, 8 and every other value read attr_guid from the first element of a Pair.
 * Kind 0 gives a finished report's file, and kind 1 wraps a handle's cancel in a Disposable.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.DownloadReport;
import com.renvivel.perfectlib.photo.template.BeautyTemplateData;
import com.renvivel.perfectlib.ph.template.idc.IdcItem;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.template.idc.TemplateAttributes;
import com.google.common.base.Function;
import io.reactivex.disposables.Disposables;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class MapFunction implements Function {
    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                DownloadReport.CompleteReport downloadReport = (DownloadReport.CompleteReport) input;
                ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
                return Objects.requireNonNull(downloadReport).getFile();
            }
            case 1: {
                final DownloadMakeupHandle task = (DownloadMakeupHandle) input;
                // Disposing the returned Disposable cancels the download handle.
                return Disposables.fromRunnable(task::cancel);
            }
            case 2: {
                return (Iterable) ((BeautyTemplateData.ItemList) input).getPatternEntries();
            }
            case 3: {
                Pair pair = (Pair) input;
                // A null pair or null first element throws NullPointerException instead of
                // yielding null; a first element of another type throws ClassCastException.
                return Objects.requireNonNull((IdcPalette) Objects.requireNonNull(pair).first).attr_guid;
            }
            case 4: {
                Pair pair = (Pair) input;
                return Objects.requireNonNull((IdcItem) Objects.requireNonNull(pair).first).attr_guid;
            }
            case 5: {
                return (Iterable) ((BeautyTemplateData.ItemList) input).getTextureEntries();
            }
            case 6: {
                return (Iterable) ((BeautyTemplateData.ItemList) input).getPaletteEntries();
            }
            case 7: {
                return (Iterable) ((BeautyTemplateData.ItemList) input).getShapeEntries();
            }
            case 8: {
                Pair pair = (Pair) input;
                return Objects.requireNonNull((ItemDescriptor) Objects.requireNonNull(pair).first).attr_guid;
            }
            // Any kind not matched above, negative values included, expects TemplateAttributes.
            default: {
                Pair pair = (Pair) input;
                return Objects.requireNonNull((TemplateAttributes) Objects.requireNonNull(pair).first).attr_guid;
            }
        }
    }
}
