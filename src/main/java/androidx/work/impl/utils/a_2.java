/*
 * Wraps several unrelated jobs as one Callable, picking the job by mode and casting the single
 * input to the type that job expects. Mode 4 returns its input unchanged, and any mode above 4
 * opens the input file as a stream. A wrong input type for the mode fails with ClassCastException.
 */
package androidx.work.impl.utils;

import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.photo.template.e_2;
import com.lanmezo.advancedannotations.data.AdvancedAnnotationsRepositoryImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class a_2 implements Callable {
    public final int mode;
    public final Object input;

    public a_2(Object input, int mode) {
        this.mode = mode;
        this.input = input;
    }

    @Override
    public final Object call() throws IOException {
        Object obj = this.input;
        switch (this.mode) {
            case 0:
                IdGenerator idGenerator = (IdGenerator) obj;
                // Returns the stored id and saves the next one (wrapping to 0 at Integer.MAX_VALUE);
                // the served IdGenerator keeps its database private and does this itself.
                return Integer.valueOf(idGenerator.nextAlarmManagerId());
            case 1:
                float ignored = TemplateUtils.a;
                SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                TemplateUtils.c_2 templateCallback = (TemplateUtils.c_2) obj;
                // The callback goes to TemplateUtils.h together with the writable database, and
                // the same callback object is then returned as the result.
                TemplateUtils.h(writableDatabase, templateCallback);
                return templateCallback;
            case 2:
                ExecutorService executorService = e_2.a_7;
                YMKPrimitiveData.Palette palette = (YMKPrimitiveData.Palette) obj;
                // The colours are stored on the palette before returning, so the cache is filled
                // as a side effect. Callers get a read-only view of that list, and writes to it
                // throw UnsupportedOperationException.
                palette.cachedColors = TemplateUtils.A(palette.getColorSetGUID());
                return Collections.unmodifiableList(((YMKPrimitiveData.Palette) obj).cachedColors);
            case 3:
                return ((AdvancedAnnotationsRepositoryImpl) obj).parseLocalFile();
            case 4:
                return (AssetFileDescriptor) obj;
            default:
                // A missing or unreadable file throws FileNotFoundException, which is an
                // IOException. The caller owns the returned stream and must close it.
                return new FileInputStream((File) obj);
        }
    }
}
