/*
 * Implements FilenameFilter with the type fixed at construction choosing the rule: types 0 and 1
 * test the name inline, and the other types delegate to helper methods that also receive the
 * directory.
 */
package app.selectors;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class FilenameFilterAdapter implements FilenameFilter {
    // Selects which filter accept() applies.
    public final int type;

    public FilenameFilterAdapter(int i) {
        this.type = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.type) {
            case 0:
                Charset charset = CrashlyticsReportPersistence.e;
                // Only the prefix counts, so "event1" and "event1_" both pass.
                return str.startsWith("event");
            case 1:
                Charset charset2 = CrashlyticsReportPersistence.e;
                // Adds a suffix check, so "event1" passes but "event1_" is rejected.
                return str.startsWith("event") && !str.endsWith("_");
            case 2:
                return InstrumentUtility.b(file, str);
            case 3:
                return InstrumentUtility.a(file, str);
            case 4:
                return InstrumentUtility.c(file, str);
            default:
                return ErrorReportHandler.b(file, str);
        }
    }
}
