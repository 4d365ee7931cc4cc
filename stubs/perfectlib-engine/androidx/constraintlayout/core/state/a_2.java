// Stand-in for the try-on SDK's numbered lambda class a_2 (obfuscated, filed under this package), which the tree does
// not hold. Its one caller (BackgroundDownloader, case 9) maps the background metadata response to the template of
// the requested guid.
package androidx.constraintlayout.core.state;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateInfo;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateList;

import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

public final class a_2 implements Function {
    public final Object argument;
    public final int id;

    public a_2(Object argument, int id) {
        this.argument = argument;
        this.id = id;
    }

    @Override
    public Object apply(Object value) {
        BackgroundTemplateList list = ((RequestTask.Response<BackgroundTemplateList>) value).getResult();
        for (BackgroundTemplateList.RemoteTemplate template : list.getTemplates()) {
            if (template.guid.equals(argument)) {
                BackgroundTemplateInfo.Builder builder = new BackgroundTemplateInfo.Builder();
                builder.guid = template.guid;
                builder.downloadUrl = template.downloadURL;
                builder.checksum = template.downloadCheckSum;
                builder.name = template.name;
                return new BackgroundTemplateInfo(builder);
            }
        }
        throw new NoSuchElementException("no background template for guid " + argument);
    }
}
