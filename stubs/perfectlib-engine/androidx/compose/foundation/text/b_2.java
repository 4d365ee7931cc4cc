// Stand-in for the try-on SDK's numbered lambda b_2 (R8's package), which the tree does not hold. Id 17
// (SkuSetSyncFunction): takes the lists of id-system entries of the filtered SKU items, adds one id-system download
// of them (once each) to the list of downloads SkuInitFunction later zips, and passes its input on.
package androidx.compose.foundation.text;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.photo.template.TemplateUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class b_2 implements Function {
    private final int id;
    private final ArrayList downloads;
    private final DownloadTaskCancelable cancelable;

    public b_2(int id, ArrayList downloads, DownloadTaskCancelable cancelable) {
        this.id = id;
        this.downloads = downloads;
        this.cancelable = cancelable;
    }

    @Override
    public Object apply(Object input) {
        LinkedHashMap<String, TemplateUtils.TemplateEntry> entries = new LinkedHashMap<>();
        for (Object list : (List) input) {
            for (Object entry : (List) list) {
                TemplateUtils.TemplateEntry templateEntry = (TemplateUtils.TemplateEntry) entry;
                if (!entries.containsKey(templateEntry.guid)) {
                    entries.put(templateEntry.guid, templateEntry);
                }
            }
        }
        downloads.add(IdSystemDataHelper.getDownloadIdSystemSingle(new ArrayList<>(entries.values()), "",
                NetworkTaskManager.TaskPriority.LOW, cancelable));
        return Single.just(input);
    }
}
