/*
 * Completes a VtoObject callback with an empty list when run. Every kind delivers the same
 * Collections.emptyList() result; kinds differ only in whether a debug line is logged first and
 * which tag and message it uses.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

import java.util.Collections;

public final class EmptyListCallbackRunnable implements Runnable {
    public final VtoObject.Callback callback;
    public final int kind;
    
    public EmptyListCallbackRunnable(final VtoObject.Callback callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        // Kinds 0, 1, 2 and 5 report without logging; 3, 4, 6 and any other value log a line
        // first, with messages naming wearing-style or palette lookups.
        switch (this.kind) {
            case 0: {
                final int d = VtoDetail.TYPE;
                // Collections.emptyList() is immutable, so a callback that tries to add to the
                // list it receives gets an UnsupportedOperationException.
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            case 1: {
                final int d2 = VtoDetail.TYPE;
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            case 2: {
                final int d3 = VtoDetail.TYPE;
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            case 3: {
                final int type = VtoDetail.PaletteMajor.TYPE;
                Log.log(3, "VtoDetail$PaletteMajor", "[getWearingStyles] empty list");
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            case 4: {
                final int type2 = VtoDetail.PatternEarringsOrNail.TYPE;
                Log.log(3, "VtoDetailPatternEarrings", "[getPalettes] empty list");
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            case 5: {
                final int type3 = VtoDetail.PatternMajor.TYPE;
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            case 6: {
                final int type4 = VtoDetail.PatternMajor.TYPE;
                Log.log(3, "VtoDetailPatternMajor", "[getWearingStyles] empty list");
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
            default: {
                Log.log(3, "VtoPatternPatternEarrings", "[getPalettes] empty list");
                this.callback.onSuccess(Collections.emptyList());
                return;
            }
        }
    }
}
