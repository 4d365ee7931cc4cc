/*
 * Reads an enum value from a string extra of the captured activity's current Intent. Mode 0 looks
 * up QafSource under KEY_QAF_SOURCE, and any other mode looks up FiltersDropDownType under
 * SCREEN_TYPE. It returns null when the Intent or the extra is missing.
 */
package filteroverlay;

import android.content.Intent;

import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersOverlayActivity;
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource;

import kotlin.jvm.functions.Function0;

public final class IntentEnumLoader implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final FiltersOverlayActivity activity;

    public IntentEnumLoader(FiltersOverlayActivity filtersOverlayActivity, int mode) {
        this.mode = mode;
        this.activity = filtersOverlayActivity;
    }

    @Override
    public final Object invoke() {
        Enum result = null;
        FiltersOverlayActivity filtersOverlayActivity = this.activity;
        switch (mode) {
            case 0:
                FiltersOverlayActivity.Companion companion = FiltersOverlayActivity.Companion;
                Intent intent = filtersOverlayActivity.getIntent();
                // A null Intent or an absent extra leaves result null, so callers must handle a
                // null return.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("KEY_QAF_SOURCE");
                    if (stringExtra != null) {
                        // Enum.valueOf needs the exact constant name. A string that matches no
                        // constant, including one differing only in case, throws
                        // IllegalArgumentException instead of returning null.
                        result = QafSource.valueOf(stringExtra);
                    }
                }
                return result;
            default:
                FiltersOverlayActivity.Companion companion2 = FiltersOverlayActivity.Companion;
                Intent intent2 = filtersOverlayActivity.getIntent();
                if (intent2 != null) {
                    String stringExtra2 = intent2.getStringExtra("SCREEN_TYPE");
                    if (stringExtra2 != null) {
                        // Same lookup as mode 0, so the extra must equal a FiltersDropDownType
                        // constant name exactly or the call throws.
                        result = FiltersDropDownType.valueOf(stringExtra2);
                    }
                }
                return result;
        }
    }
}
