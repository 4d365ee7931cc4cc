/*
 * Implements three pipeline stages picked by an integer. Stage 0 parses the downloaded folder and
 * installs the result, stage 1 checks the downloaded file's MD5 against the expected checksum, and
 * any other value returns the file held in argument after a cancellation check. The argument holds
 * a BackgroundTemplateInfo for stages 0 and 1 and a File otherwise. Checked exceptions leave apply
 * unwrapped through sneakyThrow.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import android.text.TextUtils;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class DownloadStageFunction implements Function
{
    public final int stage;
    public final BackgroundDownloader downloader;
    public final Object argument;

    public DownloadStageFunction(final BackgroundDownloader downloader,
            final Object argument,
            final int step)
    {
        this.stage = step;
        this.downloader = downloader;
        this.argument = argument;
    }

    @Override
    public final Object apply(final Object o)
    {
        try
        {
            switch (stage)
            {
                // Ignores its input and passes on the stored file, so this stage only adds a
                // cancellation point.
                default:
                    BackgroundDownloader that = downloader;
                    that.checkCancelled();
                    return (File)argument;
                case 1:
                    that = downloader;
                    File download = (File)o;
                    BackgroundTemplateInfo save = (BackgroundTemplateInfo)argument;
                    // A null or empty checksum skips verification entirely.
                    if (!TextUtils.isEmpty(save.checksum))
                    {
                        // Guava renders the digest as lowercase hex and the comparison is
                        // case-sensitive, so the expected checksum must be lowercase to match.
                        String actualMd5 = Files.asByteSource(download).hash(Hashing.md5()).toString();
                        if (!TextUtils.equals(save.checksum, actualMd5))
                        {
                            IOException e = new IOException("MD5 check failed");
                            throw e;
                        }
                    }
                    that.checkCancelled();
                    // Marks the end of the download range, which DownloadProgressCallback maps up
                    // to 0.85.
                    that.progressSubject.onNext(0.8500000000000001);
                    return download;
                case 0:
                    that = downloader;
                    File downloaded = (File)o;
                    BackgroundTemplateInfo info = (BackgroundTemplateInfo)argument;
                    Objects.requireNonNull(downloaded);
                    // The parse runs lazily inside the returned Completable and logs its outcome,
                    // and its BackgroundInfo feeds the install function.
                    final TemplateParseCallable parseRunnable = new TemplateParseCallable(that, info, downloaded);
                    final Single parsed = new SingleFromCallable<>(parseRunnable)
                            .doOnSuccess(new download.background.DownloadLogConsumer(info, 0));
                    final io.reactivex.internal.operators.single.SingleDoOnError logged = new io.reactivex.internal.operators.single.SingleDoOnError<>(parsed,
                            new download.background.DownloadLogConsumer(info, 1));
                    return new SingleFlatMapCompletable<>(logged, new TemplateInstallFunction(that));
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is erased at runtime, so the original throwable is rethrown unchanged; the
        // declared return type lets callers write throw.
        throw (T) thrown;
    }
}
