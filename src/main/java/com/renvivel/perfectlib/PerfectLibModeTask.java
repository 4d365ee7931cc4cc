/*
 * Runs one of three library start-up jobs, chosen by the mode given to the constructor. call()
 * returns an Rx Completable or a set, depending on that mode. Mode 0 switches preview mode by
 * chaining five TaskCallable steps and two PreviewModeTask steps, and skips all of them when the
 * stored preference already matches. Mode 1 decodes a stored licence period and builds the set of
 * Functionality values that are both enabled through ModuleConfig and currently licensed,
 * narrowing the flags in the shared PerfectLib.effectParams and PerfectLib.photoMakeupParams as it
 * goes. Any other mode starts the init request and returns a Completable for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;

import java.util.EnumSet;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Callable whose result type depends on mode, so a caller must cast the result of call() according
 * to the mode it built the task with.
 */
public final class PerfectLibModeTask implements Callable
{
    /**
     * Selects the branch in call(): 0 for preview mode, 1 for available functionalities, and any
     * other value for the init request.
     */
    public final int mode;
    /**
     * Supplies previewMode for mode 0 and developerMode for the other modes.
     */
    public final Configuration configuration;

    public PerfectLibModeTask(Configuration configuration, int mode)
    {
        this.mode = mode;
        this.configuration = configuration;
    }

    @Override
    public final Object call()
    {
        switch (mode)
        {
            case 0:
                ApplyEffectParams effectParams = PerfectLib.effectParams;
                boolean enable = configuration.previewMode;
                Log.println(3, "PerfectLib", "setPreviewMode start. isEnable=" + enable);
                // Compares the persisted flag, which defaults to false when unset, with the
                // requested one. For example, a first call with enable=false finds false == false
                // and returns a Completable that completes at once without running any step.
                if (MakeupPreferences.getInstance().getBoolean("ENABLE_PREVIEW_MODE", false) == enable)
                {
                    Log.println(3, "PerfectLib", "setPreviewMode (unchanged) end. isEnable=" + enable);
                    return CompletableEmpty.INSTANCE;
                }

                // Builds the steps as a strict sequence, where each TaskCallable runs only after
                // the previous prefix completes. Every prefix is wrapped in its own
                // CompletableResumeNext, so an error up to that point goes to the
                // RxFunctionAdapter with the matching number (1 to 5). Nothing runs until the
                // returned Completable is subscribed.
                Completable chain = new CompletableResumeNext(new CompletableFromCallable(new TaskCallable(10)), new RxFunctionAdapter(1));
                chain = new CompletableResumeNext(new CompletableAndThenCompletable(chain, new CompletableFromCallable(new TaskCallable(11))), new RxFunctionAdapter(2));
                chain = new CompletableResumeNext(new CompletableAndThenCompletable(chain, new CompletableFromCallable(new TaskCallable(0))), new RxFunctionAdapter(3));
                chain = new CompletableResumeNext(new CompletableAndThenCompletable(chain, new CompletableFromCallable(new TaskCallable(1))), new RxFunctionAdapter(4));
                chain = new CompletableResumeNext(new CompletableAndThenCompletable(chain, new CompletableFromCallable(new TaskCallable(12))), new RxFunctionAdapter(5));
                // PreviewModeTask 0 runs as the last step, outside any resume wrapper.
                // PreviewModeTask 1 runs only if the whole chain, including that step, completes,
                // so an error reaching this level skips it.
                return new CompletableAndThenCompletable(chain, new CompletableFromAction(new PreviewModeTask(enable, 0)))
                        .doOnComplete(new PreviewModeTask(enable, 1));
            case 1:
                final Configuration configuration = this.configuration;
                ApplyEffectParams effectParams1 = PerfectLib.effectParams;

                // A missing preference is decoded as an empty string rather than passing null to
                // base64Decode.
                String string = MakeupPreferences.getInstance().getString("2b1dd7b5-41ce-401a-a3d9-d594271817cf", null);
                InitResponse.Period period = (InitResponse.Period) GsonBaseResponse.gson.fromJson(
                        MakeupPreferences.base64Decode(string == null ? "" : string),
                        InitResponse.Period.class
                );
                // A null period selects the else branch, where functionalities depend only on
                // ModuleConfig and the enable flags, with no date check.
                if (period != null)
                {
                    final boolean developerMode = configuration.developerMode;
                    // Collects granted features; each addIfAvailable call adds its feature only
                    // when the stored range covers the current time.
                    final EnumSet available = EnumSet.noneOf(Functionality.class);
                    // SHADE_FINDER is decided before the makeup block because the makeup fallback
                    // below reads it.
                    if (ModuleConfig.SUPPORT_SHADE_FINDER)
                    {
                        addIfAvailable(period.selraTia, available, Functionality.SHADE_FINDER, developerMode);
                    }

                    if (ModuleConfig.SUPPORT_SKIN_CARE_3)
                    {
                        addIfAvailable(period.skincare, available, Functionality.SKIN_CARE, developerMode);
                        addIfAvailable(period.skincareHD, available, Functionality.SKIN_CARE_HD, developerMode);
                    }

                    if (ModuleConfig.SUPPORT_MAKEUP)
                    {
                        // Makeup is checked against the licence only when either params object has
                        // it enabled, so a disabled makeup flag keeps MAKEUP out of the set here.
                        if (PerfectLib.effectParams.enableMakeup || PerfectLib.photoMakeupParams.enableMakeup)
                        {
                            addIfAvailable(period.makeup, available, Functionality.MAKEUP, developerMode);
                        }

                        // Without MAKEUP in the set, every makeup-related flag is cleared in both
                        // params objects, including face shaper, eye enlarger and teeth whitening.
                        if (!available.contains(Functionality.MAKEUP))
                        {
                            PerfectLib.effectParams.enableFaceShaper = false;
                            PerfectLib.effectParams.enableEyeEnlarger = false;
                            PerfectLib.effectParams.enableTeethWhitening = false;
                            PerfectLib.effectParams.enableMakeup = false;
                            PerfectLib.photoMakeupParams.enableFaceShaper = false;
                            PerfectLib.photoMakeupParams.enableEyeEnlarger = false;
                            PerfectLib.photoMakeupParams.enableTeethWhitening = false;
                            PerfectLib.photoMakeupParams.enableMakeup = false;

                            // A licensed shade finder brings MAKEUP back in a foundation-only
                            // form. For example, an expired makeup range with a current shade
                            // finder range yields MAKEUP in the set, enableFoundationOnly true and
                            // enableMakeup false.
                            if (available.contains(Functionality.SHADE_FINDER))
                            {
                                Log.println(3, "PerfectLib", "Add makeup functionality for shade finder. Only foundation can be used.");
                                available.add(Functionality.MAKEUP);
                                PerfectLib.effectParams.enableFoundationOnly = true;
                                PerfectLib.photoMakeupParams.enableFoundationOnly = true;
                            }
                        }

                        // Each remaining feature follows the same pattern: check the licence only
                        // when the flag is on, then clear the flag if the feature is not in the
                        // set. A flag therefore stays true only when its range covers now.
                        if (PerfectLib.effectParams.enableHairDye || PerfectLib.photoMakeupParams.enableHairDye)
                        {
                            addIfAvailable(period.hairColor, available, Functionality.HAIR_COLOR, developerMode);
                        }

                        if (!available.contains(Functionality.HAIR_COLOR))
                        {
                            PerfectLib.effectParams.enableHairDye = false;
                            PerfectLib.photoMakeupParams.enableHairDye = false;
                        }

                        // Fun sticker is tested and cleared on effectParams alone;
                        // photoMakeupParams is neither read nor changed for it.
                        if (PerfectLib.effectParams.enableFunSticker)
                        {
                            addIfAvailable(period.funSticker, available, Functionality.FUN_STICKER, developerMode);
                        }

                        if (!available.contains(Functionality.FUN_STICKER))
                        {
                            PerfectLib.effectParams.enableFunSticker = false;
                        }

                        // Reshape, eyewear, 3D eyewear, earrings and background are tested on
                        // effectParams only, but are cleared in both params objects.
                        if (PerfectLib.effectParams.enableDetailedReshape)
                        {
                            addIfAvailable(period.reshape, available, Functionality.RESHAPE, developerMode);
                        }

                        if (!available.contains(Functionality.RESHAPE))
                        {
                            PerfectLib.effectParams.enableDetailedReshape = false;
                            PerfectLib.photoMakeupParams.enableDetailedReshape = false;
                        }

                        if (PerfectLib.effectParams.enableCubeEyewear)
                        {
                            addIfAvailable(period.eyewear, available, Functionality.EYEWEAR, developerMode);
                        }

                        if (!available.contains(Functionality.EYEWEAR))
                        {
                            PerfectLib.effectParams.enableCubeEyewear = false;
                            PerfectLib.photoMakeupParams.enableCubeEyewear = false;
                        }

                        if (PerfectLib.effectParams.enableReal3DEyewear)
                        {
                            addIfAvailable(period.eyewear3D, available, Functionality.EYEWEAR_3D, developerMode);
                        }

                        if (!available.contains(Functionality.EYEWEAR_3D))
                        {
                            PerfectLib.effectParams.enableReal3DEyewear = false;
                            PerfectLib.photoMakeupParams.enableReal3DEyewear = false;
                        }

                        if (PerfectLib.effectParams.enableEarrings)
                        {
                            addIfAvailable(period.earring, available, Functionality.EARRINGS, developerMode);
                        }

                        if (!available.contains(Functionality.EARRINGS))
                        {
                            PerfectLib.effectParams.enableEarrings = false;
                            PerfectLib.photoMakeupParams.enableEarrings = false;
                        }

                        if (PerfectLib.effectParams.enableBackground)
                        {
                            addIfAvailable(period.background, available, Functionality.BACKGROUND, developerMode);
                        }

                        if (!available.contains(Functionality.BACKGROUND))
                        {
                            PerfectLib.effectParams.enableBackground = false;
                            PerfectLib.photoMakeupParams.enableBackground = false;
                        }
                    }

                    // These features have no flags to clear; they are added or left out by
                    // ModuleConfig and licence range alone.
                    if (ModuleConfig.SUPPORT_ACCESSORY)
                    {
                        addIfAvailable(period.necklace, available, Functionality.NECKLACE, developerMode);
                    }

                    if (ModuleConfig.SUPPORT_FACE_ATTRIBUTE)
                    {
                        addIfAvailable(period.aiFaceAnalyzer, available, Functionality.FACE_ATTRIBUTE, developerMode);
                    }

                    if (ModuleConfig.SUPPORT_HAND)
                    {
                        addIfAvailable(period.nail, available, Functionality.NAIL, developerMode);
                        addIfAvailable(period.ring, available, Functionality.RING, developerMode);
                        addIfAvailable(period.watch, available, Functionality.WATCH, developerMode);
                        addIfAvailable(period.bracelet, available, Functionality.BRACELET, developerMode);
                        addIfAvailable(period.stacking, available, Functionality.JEWELRY, developerMode);
                    }

                    if (ModuleConfig.SUPPORT_HAIR_STYLIST)
                    {
                        addIfAvailable(period.hairStyle, available, Functionality.HAIR_STYLIST, developerMode);
                    }

                    if (ModuleConfig.SUPPORT_TUTORIAL)
                    {
                        addIfAvailable(period.tutorial, available, Functionality.TUTORIAL, developerMode);
                    }

                    // Logged after all clearing, so the output shows the final flag state.
                    Log.println(3, "PerfectLib", "[getAvailableFunctionalities] effectParams=" + PerfectLib.effectParams);
                    Log.println(3, "PerfectLib", "[getAvailableFunctionalities] photoMakeupParams=" + PerfectLib.photoMakeupParams);
                    // Returns an immutable copy, so callers cannot change the result and later
                    // changes to the local EnumSet do not reach it.
                    return ImmutableSet.copyOf(available);
                }
                else
                {
                    // With no stored period, features are granted by ModuleConfig alone and no
                    // enable flag is cleared. MAKEUP and HAIR_COLOR still depend on the params
                    // flags.
                    final EnumSet available = EnumSet.noneOf(Functionality.class);
                    if (ModuleConfig.SUPPORT_SHADE_FINDER)
                    {
                        available.add(Functionality.SHADE_FINDER);
                    }

                    if (ModuleConfig.SUPPORT_SKIN_CARE_3)
                    {
                        available.add(Functionality.SKIN_CARE);
                        available.add(Functionality.SKIN_CARE_HD);
                    }

                    if (ModuleConfig.SUPPORT_MAKEUP)
                    {
                        if (PerfectLib.effectParams.enableMakeup || PerfectLib.photoMakeupParams.enableMakeup)
                        {
                            available.add(Functionality.MAKEUP);
                        }
                        else if (available.contains(Functionality.SHADE_FINDER))
                        {
                            // Same shade-finder fallback as the licensed branch: foundation-only
                            // makeup when makeup is off in both params objects.
                            Log.println(3, "PerfectLib", "Add makeup functionality for shade finder. Only foundation can be used.");
                            available.add(Functionality.MAKEUP);
                            PerfectLib.effectParams.enableFoundationOnly = true;
                            PerfectLib.photoMakeupParams.enableFoundationOnly = true;
                        }

                        if (PerfectLib.effectParams.enableHairDye || PerfectLib.photoMakeupParams.enableHairDye)
                        {
                            available.add(Functionality.HAIR_COLOR);
                        }

                    }

                    return ImmutableSet.copyOf(available);
                }
            default:
                Configuration configuration1 = this.configuration;
                ApplyEffectParams effectParams2 = PerfectLib.effectParams;

                // The init domain handler's developerMode is set before the manager's init request
                // is started below.
                NetworkTaskManagerHolder.getInitDomainHandler().developerMode = configuration1.developerMode;
                NetworkTaskManager manager = NetworkTaskManagerHolder.get();

                NetworkTaskManager.InitRequestHandler initHandler = manager.initHandler;
                // Wraps the init request future as a Single so it can join the Rx chain.
                Single single = Singles.fromFuture(FluentFuture.from(manager.initCallback.requestFuture(initHandler)), CallingThread.ANY);
                MakeupPreferences makeupPreferences = MakeupPreferences.getInstance();
                // Throws NullPointerException here, before any Rx wiring, if no preferences
                // instance is available.
                Objects.requireNonNull(makeupPreferences);

                // On success the init response is passed to a TaskResultConsumer holding the
                // preferences. This runs before the Completable below completes.
                Single placeOrderResults = single.doOnSuccess(new TaskResultConsumer(makeupPreferences, 12));

                // Drops the response value and keeps only success or failure.
                CompletableFromSingle initCompletable = new CompletableFromSingle<>(placeOrderResults);
                RxFunctionAdapter task5 = new RxFunctionAdapter(0);
                // Errors from the request or the consumer go to RxFunctionAdapter 0, which
                // supplies the Completable to continue with.
                return new CompletableResumeNext(initCompletable, task5);
        }
    }

    /**
     * Adds the functionality when the licence period allows it now: both bounds must be set and
     * now must lie between them.
     */
    static void addIfAvailable(InitResponse.Period.PeriodRange range, EnumSet<Functionality> available,
                                      Functionality functionality, boolean developerMode) {
        // A null range or a negative bound means no grant. For example, startDate -1 skips the
        // feature even if endDate is far ahead.
        if (range == null || range.startDate < 0 || range.endDate < 0) {
            return;
        }
        final long now = System.currentTimeMillis();
        // Both bounds are inclusive and compared with the wall clock in epoch milliseconds. For
        // example, with start 1000 and end 2000, now 1500 or 2000 adds the feature, while now 2500
        // does not.
        if (range.startDate <= now && now <= range.endDate) {
            available.add(functionality);
        }
    }

}
