/*
 * Supplies, on demand, the arguments a WifiListBottomSheet was opened with. Kind 0 yields the
 * single selected ApItem or null, and any other kind yields a list of ApItem. Each invoke reads
 * the sheet's current arguments Bundle. From API 33 it goes through a b_2 helper, and below that
 * it does a plain getSerializable lookup by key. Nothing is cached, so the result reflects the
 * Bundle as it is when invoke runs.
 */
package app.connectivity.wifi;

import android.os.Build;
import android.os.Bundle;

import com.lp.ble.manager.ApItem;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.wifilist.WifiListBottomSheet;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so it can be passed where a no-argument Kotlin lambda is expected. The
 * caller must cast the Object result to ApItem or to List, depending on kind.
 */
public final class WifiListArgsProvider implements Function0 {
    /**
     * Fixed at construction. 0 selects the single-item branch, and every other value selects the
     * list branch.
     */
    public final int kind;
    /**
     * Its getArguments() is queried on every invoke, so arguments set after construction are still
     * seen.
     */
    public final WifiListBottomSheet sheet;

    public WifiListArgsProvider(WifiListBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ArrayList parcelable;
        Serializable serializable;
        Serializable listValue;
        // kind 0 reads the selected access point, any other kind the access point list
        switch (this.kind) {
            case 0:
                WifiListBottomSheet.Companion companion = WifiListBottomSheet.Companion;
                Bundle arguments = this.sheet.getArguments();
                // No Bundle means no selection, so the result is null, the same as when the key is
                // missing or holds something other than an ApItem.
                if (arguments == null) {
                    return null;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 33 the value comes from b_2.g applied to the Bundle. Older releases
                // read the SELECTED_WIFI key directly and check its type below.
                if (sdkInt >= 33) {
                    serializable = androidx.dynamicanimation.animation.b_2.g(arguments);
                } else {
                    serializable = arguments.getSerializable("SELECTED_WIFI");
                    // Anything under the key that is not an ApItem, including a missing key,
                    // becomes null here, so the cast on return cannot fail on this path.
                    serializable = serializable instanceof ApItem ? serializable : null;
                }
                return (ApItem) serializable;
            default:
                WifiListBottomSheet.Companion listCompanion = WifiListBottomSheet.Companion;
                Bundle listArguments = this.sheet.getArguments();
                if (listArguments == null) {
                    // A missing Bundle leaves the list null, which falls through to EmptyList
                    // below.
                    parcelable = null;
                } else {
                    int listSdkInt = Build.VERSION.SDK_INT;
                    if (listSdkInt >= 33) {
                        parcelable = (ArrayList) androidx.dynamicanimation.animation.b_2.o(listArguments);
                    } else {
                        listValue = listArguments.getSerializable("WIFI_LIST");
                        // Only an ArrayList is accepted. Any other Serializable stored under
                        // WIFI_LIST is treated as absent.
                        parcelable = listValue instanceof ArrayList ? (ArrayList) listValue : null;
                    }
                }
                // Elements are copied into a fresh list that keeps only ApItem instances. For
                // example, [apA, "x", null, apB] yields [apA, apB]. A list that is present but
                // empty returns a new empty ArrayList, not EmptyList.
                if (parcelable != null) {
                    ArrayList items = new ArrayList();
                    for (Object item : parcelable) {
                        if (item instanceof ApItem) {
                            items.add(item);
                        }
                    }
                    return items;
                }
                // A missing Bundle and a missing or non-list value both end here with Kotlin's
                // shared empty list.
                return EmptyList.INSTANCE;
        }
    }
}
