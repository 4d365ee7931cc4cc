/*
 * Holds the transforms of a look download, with mode choosing the step and manager carrying either
 * the handle or a target path. Mode 0 records a loaded request on the handle unless its future was
 * cancelled, and mode 1 deletes partial files and rethrows the failure. Mode 2 maps a reference
 * element to a record, mode 3 moves downloaded content into the handle's file, and the default
 * moves a thumbnail to the path in manager. Any throwable, checked or not, leaves apply unchanged
 * through sneakyThrow.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.photo.template.ReferenceRecord;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.google.common.base.Function;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class DownloadStepFunction2 implements Function {
    public final int mode;
    /**
     * Cast per mode: a DownloadMakeupHandle in modes 0 to 3, a String target path in the default
     * mode.
     */
    public final Object manager;

    public DownloadStepFunction2(final Object manager, final int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object apply(Object o) {
        try {
            File file;
            switch (mode) {
                case 0:
                    final DownloadMakeupHandle handle = (DownloadMakeupHandle) manager;
                    final DownloadMakeupHandle.LookLoadRequest request = (DownloadMakeupHandle.LookLoadRequest) o;
                    ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
                    Objects.requireNonNull(request);
                    // The cancellation check and the finished flag are taken under handle.lock. A
                    // cancelled future ends the chain with SkipCallbackException instead of a
                    // result.
                    synchronized (handle.lock) {
                        if (handle.getFuture().isCancelled()) {
                            throw new SkipCallbackException("Future had been cancelled.");
                        }
                        handle.finished = true;
                    }
                    // The request is stored before runPendingAction, so any pending action finds
                    // it already set on the handle.
                    handle.request = request;
                    if (handle.pendingAction) {
                        handle.runPendingAction();
                    }
                    return request.file;
                case 1:
                    File file2;
                    Throwable t;
                    executorService = DownloadMakeupHandle.EXECUTOR;
                    // Error handler: it cleans up, then rethrows the same throwable, so the chain
                    // still fails with the original cause.
                    t = (Throwable) o;
                    // The zip file for this look's guid and uri is removed first. A failing delete
                    // is only logged, with t attached, so cleanup never replaces the error being
                    // rethrown.
                    file2 = DownloadFolderHelper.createDownloadFile(((DownloadMakeupHandle) manager).lookMetadata.getGuid(), ((DownloadMakeupHandle) manager).downloadUri);
                    if (file2 != null) {
                        try {
                            FileUtils.deleteRecursive(file2);
                        } catch (Throwable deleteError) {
                            Log.w("DownloadMakeupHandle", "delete zip file failed. zipFile=" + file2, t);
                        }
                    }
                    // The handle's folder is removed only with fetchParts, since only then does
                    // mode 3 write into it.
                    if (((DownloadMakeupHandle) manager).fetchParts) {
                        file2 = ((DownloadMakeupHandle) manager).getFile();
                        if (file2 != null) {
                            try {
                                FileUtils.deleteRecursive(file2);
                            } catch (Throwable deleteError) {
                                Log.w("DownloadMakeupHandle", "delete folder failed. folder=" + file2, t);
                            }
                        }
                    }
                    throw t;
                case 2:
                    final MakeupLookMetadata.ReferenceElement element = (MakeupLookMetadata.ReferenceElement) o;
                    executorService = DownloadMakeupHandle.EXECUTOR;
                    // Pairs the referenced element's guid with the guid of the look being
                    // downloaded.
                    return new ReferenceRecord(element.guid, ((DownloadMakeupHandle) manager).lookMetadata.guid);
                case 3:
                    final File file3 = (File) o;
                    final DownloadMakeupHandle dmh = (DownloadMakeupHandle) manager;
                    final boolean fetchParts = (boolean) dmh.fetchParts;
                    Objects.requireNonNull(file3);
                    final File file4 = dmh.getFile();
                    // With fetchParts the content ends in the handle's file: a plain rename when
                    // the target is absent, or a recursive copy into an existing one. The source
                    // is deleted afterwards.
                    if (fetchParts) {
                        try {
                            if (!file4.exists()) {
                                if (!file3.renameTo(file4)) {
                                    throw new IOException("Can't rename src=\"" + file3 + "\" to dst=\"" + file4 + "\"");
                                }
                            }
                            else {
                                FileUtils.copyRecursively(file3, file4);
                            }
                        } catch (Throwable e) {
                            try {
                                FileUtils.deleteRecursive(file4);
                                throw e;
                            } finally {
                                if (fetchParts) {
                                    FileUtils.deleteRecursive(file3);
                                }
                            }
                        }
                        if (fetchParts) {
                            FileUtils.deleteRecursive(file3);
                        }
                        return file4;
                    }
                    if (fetchParts) {
                        FileUtils.deleteRecursive(file3);
                    }
                    // Without fetchParts the downloaded file is returned where it was written.
                    return file3;
                default:
                    ExecutorService executorService1 = DownloadMakeupHandle.EXECUTOR;
                    final DownloadReport.CompleteReport completeReport = (DownloadReport.CompleteReport) o;
                    Objects.requireNonNull(completeReport);
                    file = completeReport.getFile();
                    // An existing file at the target is removed first, since renameTo may refuse
                    // to replace one.
                    file2 = new File((String) manager);
                    if (file2.exists()) {
                        FileUtils.deleteRecursive(file2);
                    }
                    final boolean success = file.renameTo(file2);
                    // The source is deleted whether or not the rename worked, so a failed rename
                    // leaves no stray download before the exception.
                    FileUtils.deleteRecursive(file);
                    if (!success) {
                        throw new RuntimeException("Failed to rename look thumbnail file");
                    }
                    return file2;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through unwrapped, even though
            // Function.apply declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
