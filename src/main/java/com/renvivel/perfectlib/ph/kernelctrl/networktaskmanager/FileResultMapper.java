/*
 * Maps the finished results of a look's download steps to a LookLoadRequest holding the template
 * callback and the handle's current file. The incoming list is never read, so the step depends
 * only on the earlier step completing.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.base.Function;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class FileResultMapper implements Function {
    public final DownloadMakeupHandle downloadHandle;
    public final TemplateUtils.TemplateCallback result;

    public FileResultMapper(final DownloadMakeupHandle downloadHandle, final TemplateUtils.TemplateCallback result) {
        this.downloadHandle = downloadHandle;
        this.result = result;
    }

    @Override
    public final Object apply(final Object futures) {
        final List list = (List) futures;
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        final File file = downloadHandle.getFile();
        return new DownloadMakeupHandle.LookLoadRequest(result, file);
    }
}
