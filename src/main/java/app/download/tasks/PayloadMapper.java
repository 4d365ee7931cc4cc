package app.download.tasks;

import com.renvivel.common.network.DownloadReport;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;
import com.renvivel.perfectlib.ph.database.ymk.sku.h_2;
import com.renvivel.perfectlib.photo.template.b0;
import com.google.common.base.Function;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps one input to one output, with mode choosing both the expected input type and the field
 * read. An input of the wrong type fails with ClassCastException, and every branch rejects null
 * with NullPointerException.
 */
public final class PayloadMapper implements Function {
    public final int mode;

    public PayloadMapper(int mode) {
        this.mode = mode;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Modes 1 to 3 all read an earrings pattern and differ only in the field returned: mode 1
        // gives c, mode 2 gives a, mode 3 gives b.
        switch (this.mode) {
            case 0:
                DownloadReport.CompleteReport completeReport = (DownloadReport.CompleteReport) obj;
                AtomicInteger requestCounter = DownloadImageHelper.a;
                Objects.requireNonNull(completeReport);
                return completeReport.getFile();
            case 1:
                EarringsPayload.Pattern pattern = (EarringsPayload.Pattern) obj;
                Objects.requireNonNull(pattern);
                return pattern.c;
            case 2:
                EarringsPayload.Pattern pattern2 = (EarringsPayload.Pattern) obj;
                Objects.requireNonNull(pattern2);
                return pattern2.a;
            case 3:
                EarringsPayload.Pattern pattern3 = (EarringsPayload.Pattern) obj;
                Objects.requireNonNull(pattern3);
                return pattern3.b;
            case 4:
                // Mode 4 hands the string and the two-character "=?" argument to b0.l; its result
                // is returned unchanged.
                return b0.l((String) obj, "=?");
            case 5:
                String str = (String) obj;
                com.renvivel.perfectlib.ph.database.ymk.pattern.b_2.b_3 patternHolder = com.renvivel.perfectlib.ph.database.ymk.pattern.b_2.j;
                Objects.requireNonNull(str);
                // Surrounding whitespace is trimmed first, so " 42 " gives 42. Empty, non-numeric
                // or out-of-int-range text throws NumberFormatException.
                return Integer.parseInt(str.trim());
            case 6:
                String str2 = (String) obj;
                com.renvivel.perfectlib.ph.database.ymk.pattern.b_2.b_3 patternHolder2 = com.renvivel.perfectlib.ph.database.ymk.pattern.b_2.j;
                Objects.requireNonNull(str2);
                // Same parse as mode 5, with the same NumberFormatException on bad or overflowing
                // text.
                return Integer.parseInt(str2.trim());
            case 7:
                h_2 sku = (h_2) obj;
                // Modes 7 and 8 behave identically, both returning the SKU's skuGUID.
                Objects.requireNonNull(sku);
                return sku.skuGUID;
            case 8:
                h_2 sku2 = (h_2) obj;
                Objects.requireNonNull(sku2);
                return sku2.skuGUID;
            case 9:
                LipLinerPayload.Setting setting = (LipLinerPayload.Setting) obj;
                HashMap map = com.renvivel.perfectlib.ph.widgetpool.panel.livemakeup.a_2.a;
                Objects.requireNonNull(setting);
                // Mode 9 copies six setting values, in this order, into a lip liner record;
                // swapping arguments would silently mix up ids.
                return new com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.a_2.n.a_3(setting.getPatternId(), setting.getPaletteId(), setting.getSubPaletteId(), setting.getPaletteColorIndex(), setting.getPatternMaskIndex(), setting.getColors());
            case 10:
                BlushPayload.Setting setting2 = (BlushPayload.Setting) obj;
                HashMap map2 = com.renvivel.perfectlib.ph.widgetpool.panel.livemakeup.a_2.a;
                Objects.requireNonNull(setting2);
                // Copies the same six values in the same order as mode 9, building a blush record
                // instead.
                return new com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.a_2.c_2.a_3(setting2.getPatternId(), setting2.getPaletteId(), setting2.getSubPaletteId(), setting2.getPaletteColorIndex(), setting2.getPatternMaskIndex(), setting2.getColors());
            // Every mode other than 0 to 10, including negatives, falls through to the eye shadow
            // and liner conversion, which expects that setting type.
            default:
                EyeShadowLinerPayload.Setting setting3 = (EyeShadowLinerPayload.Setting) obj;
                HashMap map3 = com.renvivel.perfectlib.ph.widgetpool.panel.livemakeup.a_2.a;
                Objects.requireNonNull(setting3);
                return new com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.a_2.g_2.a_3(setting3.getPatternId(), setting3.getPaletteId(), setting3.getSubPaletteId(), setting3.getPaletteColorIndex(), setting3.getPatternMaskIndex(), setting3.getColors());
        }
    }
}
