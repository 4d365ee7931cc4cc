/*
 * An RxJava Action that, when run, removes two files or directory trees through
 * FileUtils.deleteRecursive, deleting the cache file first and then the output file.
 */
package download.background;

import com.renvivel.common.utility.FileUtils;
import io.reactivex.functions.Action;

import java.io.File;

public final class DeleteFilesAction implements Action {
    public final File cacheFile;
    public final File outputFile;

    public DeleteFilesAction(File file, File file2) {
        this.cacheFile = file;
        this.outputFile = file2;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        FileUtils.deleteRecursive(this.cacheFile);
        FileUtils.deleteRecursive(this.outputFile);
    }
}
