// Stand-in for the try-on SDK's numbered lambda class q_2 (obfuscated, filed under this package), which the tree does
// not hold. Kind 2 (IdSystemDataHelper.getIdSystemData2): one batch of ids -> the id-system data request for them
// (TemplateListHolder, request type 3, parsed by ResponseParser 0 - as SkuDataForProtocol requests one id). Kind 3
// (IdSystemDataHelper.getIdSystemDataFromMap): once every file of the component map is downloaded, the map itself
// (file key -> ResourceDownloadTask) goes on to be collected.
package com.batch.android.v0;

import app.network.request.MultiRequestProvider;
import app.network.request.ResponseParser;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ph.utility.networkcache.TemplateListHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

import io.reactivex.functions.Function;

import java.util.List;

public final class q_2 implements Function {
    public final int requestId;
    public final int kind;
    public final Object argument;

    public q_2(int requestId, int kind, Object argument) {
        this.requestId = requestId;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 2) {
            Factory.Builder builder = new TemplateListHolder((List<String>) value);
            builder.priority = (NetworkTaskManager.TaskPriority) argument;
            return builder.build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new MultiRequestProvider(builder, 3)), new ResponseParser(0)));
        }
        return argument;
    }
}
