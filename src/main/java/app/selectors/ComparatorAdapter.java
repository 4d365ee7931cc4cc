/*
 * Puts many unrelated orderings behind one Comparator class, and the type fixed at construction
 * picks the branch that compare runs. Types 0 to 2, 7 and 8 compare fields inline, while the other
 * cases cast both arguments and hand them to a helper method on another class. Arguments of the
 * wrong class for the chosen type throw ClassCastException.
 */
package app.selectors;

import android.app.ActivityManager;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics;
import androidx.constraintlayout.core.utils.GridCore;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import com.batch.android.encoding.d0_2;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.telberia.cloud.CreatorProject;
import com.telberia.cloud.webAPIWrapper.VuittonStudioClient;
import com.paypal.pyplcheckout.ui.utils.PYPLCheckoutUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.Pair;

public final class ComparatorAdapter implements Comparator {
    // Selects which comparison compare() performs.
    public final int type;

    /**
     * The value is not checked, so anything outside 0 to 15 takes the default branch.
     */
    public ComparatorAdapter(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = CrashlyticsReportPersistence.e;
                // The arguments are swapped, so names sort in descending order: given "a" and "b",
                // "b" comes first.
                return file2.getName().compareTo(file.getName());
            case 1:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                Charset charset2 = CrashlyticsReportPersistence.e;
                String name = file3.getName();
                int i = CrashlyticsReportPersistence.f;
                // Only the first f characters of each name are compared, so names that share that
                // prefix count as equal; a name shorter than f makes substring throw
                // StringIndexOutOfBoundsException.
                return name.substring(0, i).compareTo(file4.getName().substring(0, i));
            case 2:
                Config.Option option = (Config.Option) obj;
                Config.Option option2 = (Config.Option) obj2;
                ComparatorAdapter comparatorAdapter = OptionsBundle.E;
                // Options are ordered by their id strings.
                return option.getId().compareTo(option2.getId());
            case 3:
                // Types 3 to 6 and 9 to 15 compute no order themselves, and the result is whatever
                // the called helper returns.
                return LazyLayoutMeasuredItemKt.a((LazyLayoutMeasuredItem) obj, (LazyLayoutMeasuredItem) obj2);
            case 4:
                return LayoutNode.a((LayoutNode) obj, (LayoutNode) obj2);
            case 5:
                return LayoutIntrinsics.a((Pair) obj, (Pair) obj2);
            case 6:
                return GridCore.a((String) obj, (String) obj2);
            case 7:
                CacheSpan cacheSpan = (CacheSpan) obj;
                CacheSpan cacheSpan2 = (CacheSpan) obj2;
                long j = cacheSpan.g;
                long j2 = cacheSpan2.g;
                // Orders by the long field g first: with g values of 5 and 9 the result is -1, and
                // only equal g values fall back to CacheSpan's own compareTo.
                return j - j2 == 0 ? cacheSpan.compareTo(cacheSpan2) : j < j2 ? -1 : 1;
            case 8:
                HlsMediaPlaylist.ClientDefinedAttribute clientDefinedAttribute = (HlsMediaPlaylist.ClientDefinedAttribute) obj;
                HlsMediaPlaylist.ClientDefinedAttribute clientDefinedAttribute2 = (HlsMediaPlaylist.ClientDefinedAttribute) obj2;
                // Attributes are ordered by the natural order of their field a.
                return clientDefinedAttribute.a.compareTo(clientDefinedAttribute2.a);
            case 9:
                return d0_2.b((File) obj, (File) obj2);
            case 10:
                return com.batch.android.s.a_2.b((com.batch.android.t.b_2) obj, (com.batch.android.t.b_2) obj2);
            case 11:
                return VuittonStudioClient.compareByTrigger((CreatorProject) obj, (CreatorProject) obj2);
            case 12:
                return PYPLCheckoutUtils.a((ActivityManager.RunningServiceInfo) obj, (ActivityManager.RunningServiceInfo) obj2);
            case 13:
                return PYPLCheckoutUtils.c((ActivityManager.RunningServiceInfo) obj, (ActivityManager.RunningServiceInfo) obj2);
            case 14:
                return ANRHandler.a((InstrumentData) obj, (InstrumentData) obj2);
            case 15:
                return ((CrashHandler.Companion) null).b((InstrumentData) obj, (InstrumentData) obj2);
            default:
                // Any type above 15 or below 0 reaches this branch.
                return ErrorReportHandler.c((ErrorReportData) obj, (ErrorReportData) obj2);
        }
    }
}
