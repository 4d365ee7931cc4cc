package androidx.work.impl.utils;

import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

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

/**
 * The mode picks the task, and the input is cast to the type that mode expects. A mismatched input
 * throws ClassCastException.
 */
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
                WorkDatabase workDatabase = idGenerator.a;
                Long storedId = workDatabase.t().c("next_alarm_manager_id");
                int nextId = 0;
                // Returns the stored id and saves the next one. The stored long is narrowed to
                // int.
                int id = storedId != null ? (int) storedId.longValue() : 0;
                // At Integer.MAX_VALUE the saved next id wraps to 0 instead of overflowing. For
                // example, a stored 5 returns 5 and saves 6.
                if (id != Integer.MAX_VALUE) {
                    nextId = id + 1;
                }
                Preference preference = new Preference("next_alarm_manager_id", Long.valueOf(nextId));
                WorkDatabase workDatabase2 = idGenerator.a;
                workDatabase2.t().a(preference);
                return Integer.valueOf(id);
            case 1:
                float ignored = TemplateUtils.a;
                SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                TemplateUtils.c_2 templateCallback = (TemplateUtils.c_2) obj;
                TemplateUtils.h(writableDatabase, templateCallback);
                // Returns the same callback object it was given.
                return templateCallback;
            case 2:
                ExecutorService executorService = e_2.a_7;
                YMKPrimitiveData.Palette palette = (YMKPrimitiveData.Palette) obj;
                // The looked-up list is kept on the palette, and callers only get a read-only view
                // of it.
                palette.g_3 = TemplateUtils.A(palette.getColorSetGUID());
                return Collections.unmodifiableList(((YMKPrimitiveData.Palette) obj).g_3);
            case 3:
                return AdvancedAnnotationsRepositoryImpl.a((AdvancedAnnotationsRepositoryImpl) obj);
            case 4:
                return (AssetFileDescriptor) obj;
            default:
                // A missing file throws FileNotFoundException out of call(). The caller must close
                // the returned stream.
                return new FileInputStream((File) obj);
        }
    }
}
