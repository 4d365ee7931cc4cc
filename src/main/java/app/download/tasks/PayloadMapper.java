/*
 * Maps one input object to one derived value, with mode choosing among download reports, earrings
 * patterns, numeric strings, SKUs and makeup payload settings. Each branch casts the input to the
 * type it expects, so a mismatch between mode and input throws ClassCastException. Every branch
 * except mode 4 rejects a null input with NullPointerException before reading it.
 */
package app.download.tasks;

import com.renvivel.common.network.DownloadReport;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.photo.widgetpool.panel.livemakeup.LiveMakeupSettingsBuilder;
import com.google.common.base.Function;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayloadMapper implements Function {
    public final int mode;

    /**
     * Mode is not range-checked; any value other than 0 to 10 uses the default branch.
     */
    public PayloadMapper(int mode) {
        this.mode = mode;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                DownloadReport.CompleteReport completeReport = (DownloadReport.CompleteReport) obj;
                AtomicInteger requestCounter = DownloadImageHelper.counter;
                Objects.requireNonNull(completeReport);
                // Mode 0 yields the downloaded file from a completed report.
                return completeReport.getFile();
            case 1:
                // Modes 1 to 3 read, in turn, the thumbnail path, the pattern id and the mask path
                // of the same earrings pattern type.
                EarringsPayload.Pattern pattern = (EarringsPayload.Pattern) obj;
                Objects.requireNonNull(pattern);
                return pattern.thumbnailPath;
            case 2:
                EarringsPayload.Pattern pattern2 = (EarringsPayload.Pattern) obj;
                Objects.requireNonNull(pattern2);
                return pattern2.patternId;
            case 3:
                EarringsPayload.Pattern pattern3 = (EarringsPayload.Pattern) obj;
                Objects.requireNonNull(pattern3);
                return pattern3.maskPath;
            case 4:
                // Mode 4 hands the string and the two-character "=?" argument to UiStyleUtils.concatStrings; its result
                // is returned unchanged.
                return UiStyleUtils.concatStrings((String) obj, "=?");
            case 5:
                // Modes 5 and 6 behave alike. Surrounding whitespace is trimmed, so " 42 " gives
                // 42, while an empty, non-numeric or out-of-int-range string throws
                // NumberFormatException.
                String str = (String) obj;
                PatternPalette.PatternExtra patternHolder = PatternPalette.EMPTY_EXTRA;
                Objects.requireNonNull(str);
                return Integer.parseInt(str.trim());
            case 6:
                String str2 = (String) obj;
                PatternPalette.PatternExtra patternHolder2 = PatternPalette.EMPTY_EXTRA;
                Objects.requireNonNull(str2);
                return Integer.parseInt(str2.trim());
            case 7:
                // Modes 7 and 8 both return the SKU's GUID.
                Sku2 sku = (Sku2) obj;
                Objects.requireNonNull(sku);
                return sku.skuGUID;
            case 8:
                Sku2 sku2 = (Sku2) obj;
                Objects.requireNonNull(sku2);
                return sku2.skuGUID;
            case 9:
                LipLinerPayload.Setting setting = (LipLinerPayload.Setting) obj;
                HashMap map = LiveMakeupSettingsBuilder.skuCache;
                Objects.requireNonNull(setting);
                // Modes 9, 10 and the default branch copy the same six setting values, in the same
                // order, into an entry; only the payload and entry types differ, and here a lip
                // liner setting becomes a PatternEntry.
                return new EditSession.PatternItem.PatternEntry(setting.getPatternId(), setting.getPaletteId(), setting.getSubPaletteId(), setting.getPaletteColorIndex(), setting.getPatternMaskIndex(), setting.getColors());
            case 10:
                BlushPayload.Setting setting2 = (BlushPayload.Setting) obj;
                HashMap map2 = LiveMakeupSettingsBuilder.skuCache;
                Objects.requireNonNull(setting2);
                // A blush setting becomes a PatternGroupEntry built from the same six values.
                return new EditSession.PatternGroupItem.PatternGroupEntry(setting2.getPatternId(), setting2.getPaletteId(), setting2.getSubPaletteId(), setting2.getPaletteColorIndex(), setting2.getPatternMaskIndex(), setting2.getColors());
            default:
                // Any mode outside 0 to 10 expects an eye shadow liner setting and builds a
                // PatternSetEntry.
                EyeShadowLinerPayload.Setting setting3 = (EyeShadowLinerPayload.Setting) obj;
                HashMap map3 = LiveMakeupSettingsBuilder.skuCache;
                Objects.requireNonNull(setting3);
                return new EditSession.PatternSetItem.PatternSetEntry(setting3.getPatternId(), setting3.getPaletteId(), setting3.getSubPaletteId(), setting3.getPaletteColorIndex(), setting3.getPatternMaskIndex(), setting3.getColors());
        }
    }
}
