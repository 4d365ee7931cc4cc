// Stand-in for the try-on SDK's numbered lambda class c_2 (obfuscated, filed under this package), which the tree does
// not hold: the step after a batch of downloads. Kind 1 (DownloadImageHelper.downloadImages) turns the complete reports
// into their files; kind 2 (IdSystemDataHelper.getDownloadIdSystemSingle) passes the batch's results on; kind 3
// (IdSystemDataMapper) counts the finished components into its AtomicInteger.
package androidx.media3.exoplayer.analytics;

import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.utility.Log;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class c_2 implements Function, BiConsumer {
    public final int requestId;
    public final int kind;

    public c_2(int requestId, int kind) {
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 1) {
            List<File> files = new ArrayList<>();
            for (Object report : (List<?>) value) {
                files.add(((DownloadReport.CompleteReport) report).getFile());
            }
            Log.println(3, "DownloadImageHelper", "[#" + requestId + "] download images end; count=" + files.size());
            return files;
        }
        Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] download id system end");
        return value;
    }

    @Override
    public void accept(Object counter, Object result) {
        int done = ((AtomicInteger) counter).incrementAndGet();
        Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] component downloaded; done=" + done);
    }
}
