/*
 * Reads one argument from a BaseListBottomSheet's Bundle when invoked, chosen by label. Label 0
 * yields the string list, 1 the CURRENT_COUNTRY string, and any other value the ADDRESS string.
 * Only label 0 tolerates a sheet with no arguments; the other two require them.
 */
package app.connectivity.ui;

import android.os.Build;
import android.os.Bundle;

import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader;
import com.lanteren.android.presentation.screen.connectivity.views.bottomsheets.BaseListBottomSheet;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class BottomSheetArgumentsSupplier implements Function0 {
    public final int label;
    public final BaseListBottomSheet sheet;

    public BottomSheetArgumentsSupplier(BaseListBottomSheet baseListBottomSheet, int label) {
        this.label = label;
        this.sheet = baseListBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.label) {
            case 0:
                BaseListBottomSheet.Companion companion = BaseListBottomSheet.Companion;
                Bundle arguments = this.sheet.getArguments();
                // Stays null when the sheet has no arguments, so label 0 returns null instead of
                // throwing.
                Serializable arrayList = null;
                if (arguments != null) {
                    Serializable serializable;
                    // On API 33 and above the list is read through ExtrasReader; older versions
                    // fall back to the untyped getSerializable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        serializable = ExtrasReader.getStringList(arguments);
                    } else {
                        Serializable stored = arguments.getSerializable("STRING_LIST");
                        // A stored value that is absent or not an ArrayList leaves the result null
                        // instead of failing a cast.
                        if (stored instanceof ArrayList) {
                            arrayList = stored;
                        }
                        serializable = (ArrayList) arrayList;
                    }
                    arrayList = (ArrayList) serializable;
                }
                return arrayList;
            case 1:
                BaseListBottomSheet.Companion companion2 = BaseListBottomSheet.Companion;
                // requireArguments throws IllegalStateException when no Bundle is set; a missing
                // key makes getString return null.
                return this.sheet.requireArguments().getString("CURRENT_COUNTRY");
            default:
                BaseListBottomSheet.Companion companion3 = BaseListBottomSheet.Companion;
                return this.sheet.requireArguments().getString("ADDRESS");
        }
    }
}
