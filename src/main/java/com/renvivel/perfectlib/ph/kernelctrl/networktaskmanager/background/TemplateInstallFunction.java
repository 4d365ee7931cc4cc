/*
 * Turns a parsed BackgroundInfo into a Completable that inserts it into the database and logs
 * success and failure.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import io.reactivex.functions.Function;

public final class TemplateInstallFunction implements Function
{
    public final BackgroundDownloader downloader;

    public TemplateInstallFunction(final BackgroundDownloader downloader)
    {
        this.downloader = downloader;
    }

    @Override
    public final Object apply(final Object obj)
    {
        BackgroundInfo background = (BackgroundInfo)obj;
        BackgroundDownloader that = downloader;
        // CompletableFromAction runs the insert only when subscribed, so nothing is written until
        // the pipeline reaches this stage.
        return new io.reactivex.internal.operators.completable.CompletableFromAction(new InsertToDbAction(that, background))
                .doOnComplete(new download.background.InsertLogAction(background, 0))
                .doOnError(new sdk.init.InitResultConsumer(background, 2));
    }
}
