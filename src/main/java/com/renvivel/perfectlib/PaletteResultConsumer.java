/*
 * Routes the outcome of an RxJava palette, pattern or wearing-style query to a VtoObject.Callback,
 * with mode choosing both the expected payload and the log tag and label. Even modes 0 to 16 treat
 * the value as a List, log its size and pass it to onSuccess. Odd modes 1 to 15 and every other
 * value, such as 17 or -1, treat it as a Throwable. A SkipCallbackException is only logged as a
 * cancellation and never reaches the callback, while any other Throwable is logged and forwarded
 * to onFailure. Cases 0 to 7 also read a TYPE constant before logging, which later cases do not.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The list path and error path of one query sit on adjacent modes, such as 0 and 1 for getPalettes
 * under the VtoDetail$PaletteMajor tag, so handling both outcomes takes two instances.
 */
public final class PaletteResultConsumer implements Consumer {

    /**
     * Fixed at construction, so an instance always expects the same payload type; handing it the
     * other kind fails the cast in accept with ClassCastException.
     */
    public final int mode;
    /**
     * Receives the list on success modes or the non-cancellation Throwable on error modes, at most
     * once per accept call.
     */
    public final VtoObject.Callback callback;

    public PaletteResultConsumer(VtoObject.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                // Example: a list of three palettes under mode 0 logs "[getPalettes] onSuccess.
                // size=3" and passes that same list object to onSuccess.
                List list = (List) obj;
                // reads the static field, which initializes the class
                int paletteType = VtoDetail.PaletteMajor.TYPE;
                com.renvivel.common.utility.Log.println(3, "VtoDetail$PaletteMajor", new StringBuilder("[getPalettes] onSuccess. size=").append(list.size()).toString());
                callback.onSuccess(list);
                break;
            case 1:
                Throwable th = (Throwable) obj;
                int paletteType2 = VtoDetail.PaletteMajor.TYPE;
                // A SkipCallbackException marks a canceled task, so it is only logged through
                // logCanceled and the caller gets neither onSuccess nor onFailure.
                if (th instanceof SkipCallbackException) {
                    Log.logCanceled("VtoDetail$PaletteMajor", "[getPalettes] task canceled.", th);
                } else {
                    // Any other Throwable is logged and then forwarded, so the callback receives
                    // the original exception object.
                    Log.e("VtoDetail$PaletteMajor", "[getPalettes] failed.", th);
                    callback.onFailure(th);
                }
                break;
            case 2:
                List list2 = (List) obj;
                int paletteType3 = VtoDetail.PaletteMajor.TYPE;
                com.renvivel.common.utility.Log.println(3, "VtoDetail$PaletteMajor", new StringBuilder("[getPatterns] onSuccess. size=").append(list2.size()).toString());
                callback.onSuccess(list2);
                break;
            case 3:
                Throwable th2 = (Throwable) obj;
                int paletteType4 = VtoDetail.PaletteMajor.TYPE;
                if (th2 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoDetail$PaletteMajor", "[getPatterns] task canceled.", th2);
                } else {
                    Log.e("VtoDetail$PaletteMajor", "[getPatterns] failed.", th2);
                    callback.onFailure(th2);
                }
                break;
            // Modes 4 to 7 read VtoDetail.PatternEarringsOrNail.TYPE instead of PaletteMajor.TYPE
            // and log under the VtoDetailPatternEarrings tag.
            case 4:
                List list3 = (List) obj;
                int patternType = VtoDetail.PatternEarringsOrNail.TYPE;
                com.renvivel.common.utility.Log.println(3, "VtoDetailPatternEarrings", new StringBuilder("[getPatterns] onSuccess. size=").append(list3.size()).toString());
                callback.onSuccess(list3);
                break;
            case 5:
                Throwable th3 =  (Throwable) obj;
                int patternType2 = VtoDetail.PatternEarringsOrNail.TYPE;
                if (th3 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoDetailPatternEarrings", "[getPatterns] task canceled.", th3);
                } else {
                    Log.e("VtoDetailPatternEarrings", "[getPatterns] failed.", th3);
                    callback.onFailure(th3);
                }
                break;
            case 6:
                List list4 = (List) obj;
                int patternType3 = VtoDetail.PatternEarringsOrNail.TYPE;
                com.renvivel.common.utility.Log.println(3, "VtoDetailPatternEarrings", new StringBuilder("[getWearingStyles] onSuccess. size=").append(list4.size()).toString());
                callback.onSuccess(list4);
                break;
            case 7:
                Throwable th4 = (Throwable) obj;
                int patternType4 = VtoDetail.PatternEarringsOrNail.TYPE;
                if (th4 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoDetailPatternEarrings", "[getWearingStyles] task canceled.", th4);
                } else {
                    Log.e("VtoDetailPatternEarrings", "[getWearingStyles] failed.", th4);
                    callback.onFailure(th4);
                }
                break;
            // From mode 8 on, no TYPE field is read; only the tag and the method label change
            // between cases.
            case 8:
                List list5 = (List) obj;
                com.renvivel.common.utility.Log.println(3, "VtoPalette$PaletteMajor", new StringBuilder("[getPatterns] onSuccess. size=").append(list5.size()).toString());
                callback.onSuccess(list5);
                break;
            case 9:
                Throwable th5 = (Throwable) obj;
                if (th5 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoPalette$PaletteMajor", "[getPatterns] task canceled.", th5);
                } else {
                    Log.e("VtoPalette$PaletteMajor", "[getPatterns] failed.", th5);
                    callback.onFailure(th5);
                }
                break;
            case 10:
                List list6 = (List) obj;
                com.renvivel.common.utility.Log.println(3, "VtoPalette$SubPalette", new StringBuilder("[getPatterns] onSuccess. size=").append(list6.size()).toString());
                callback.onSuccess(list6);
                break;
            case 11:
                Throwable th6 = (Throwable) obj;
                if (th6 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoPalette$SubPalette", "[getPatterns] task canceled.", th6);
                } else {
                    Log.e("VtoPalette$SubPalette", "[getPatterns] failed.", th6);
                    callback.onFailure(th6);
                }
                break;
            case 12:
                List list7 = (List) obj;
                com.renvivel.common.utility.Log.println(3, "VtoPattern$PaletteMajor", new StringBuilder("[getPalettes] onSuccess. size=").append(list7.size()).toString());
                callback.onSuccess(list7);
                break;
            case 13:
                Throwable th7 = (Throwable) obj;
                if (th7 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoPattern$PaletteMajor", "[getPalettes] task canceled.", th7);
                } else {
                    Log.e("VtoPattern$PaletteMajor", "[getPalettes] failed.", th7);
                    callback.onFailure(th7);
                }
                break;
            case 14:
                List list8 = (List) obj;
                com.renvivel.common.utility.Log.println(3, "VtoPattern$PatternMajor", new StringBuilder("[getPalettes] onSuccess. size=").append(list8.size()).toString());
                callback.onSuccess(list8);
                break;
            case 15:
                Throwable th8 = (Throwable) obj;
                if (th8 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoPattern$PatternMajor", "[getPalettes] task canceled.", th8);
                } else {
                    Log.e("VtoPattern$PatternMajor", "[getPalettes] failed.", th8);
                    callback.onFailure(th8);
                }
                break;
            case 16:
                List list9 = (List) obj;
                com.renvivel.common.utility.Log.println(3, "VtoPattern$SubPalette", new StringBuilder("[getPalettes] onSuccess. size=").append(list9.size()).toString());
                callback.onSuccess(list9);
                break;
            // Covers mode 17 and every unlisted value, including negatives, so an out-of-range
            // mode is handled as a getPalettes error for VtoPattern$SubPalette and a List argument
            // fails the Throwable cast.
            default:
                Throwable th9 = (Throwable) obj;
                if (th9 instanceof SkipCallbackException) {
                    Log.logCanceled("VtoPattern$SubPalette", "[getPalettes] task canceled.", th9);
                } else {
                    Log.e("VtoPattern$SubPalette", "[getPalettes] failed.", th9);
                    callback.onFailure(th9);
                }
                break;
        }
    }
}
