/*
 * Wraps one deferred action as a Runnable. The constructor stores a target object and an integer
 * kind. run() casts the target to the type that kind expects and makes a single call on it. Kinds
 * 0 to 6 each have their own branch, and any other kind falls through to the connection-failure
 * callback. The target and kind given to the constructor must therefore match, or run() throws
 * ClassCastException.
 */
package app.callbacks3;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.snackbar.Snackbar;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing.DeviceDetectedBottomSheet;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.FragmentWifiConnectListener;
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment;
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment;
import com.lanteren.foundation.resources.phrase.CoreR;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlinx.coroutines.Job;

/** Runnable that performs one of several deferred tasks on {@code target}, selected by {@code kind}. */
public final class TaskRunnable implements Runnable {
    /**
     * Branch selector read on every run: 0 takes a snapshot, 1 and 3 show error snackbars, 2
     * schedules contexts, 4 and 5 dispose, 6 cancels a job, and anything else calls
     * onConnectFailed.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The companion local is never read; only the cast and the snapshot call matter.
                QrCodeScanFragment.Companion companion = QrCodeScanFragment.Companion;
                ((QrCodeScanFragment) target).takePictureSnapshot();
                return;
            case 1:
                WatchfacePresentationPagerFragment.Companion companion2 = WatchfacePresentationPagerFragment.Companion;
                // The snackbar is anchored on the activity's content view, and requireActivity
                // throws if the fragment is no longer attached when this runs.
                Snackbar.make(((WatchfacePresentationPagerFragment) target).requireActivity().findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            case 2:
                // getClass forces a null check before the contexts are scheduled through the
                // initializer's guard (the served WorkInitializer does it in ensureContextsScheduled).
                WorkInitializer initializer = (WorkInitializer) target;
                initializer.getClass();
                initializer.ensureContextsScheduled();
                return;
            case 3:
                DeviceDetectedBottomSheet.Companion companion3 = DeviceDetectedBottomSheet.Companion;
                Snackbar.make(((DeviceDetectedBottomSheet) target).requireActivity().findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_loading_light_up_device_info(), Snackbar.LENGTH_SHORT).show();
                return;
            case 4:
                // onDispose is protected; dispose() is the served MainThreadDisposable's entry that runs it.
                ((MainThreadDisposable) target).dispose();
                return;
            case 5:
                ((Disposable) target).dispose();
                return;
            case 6:
                Job job = (Job) target;
                // This is the only branch that tolerates a null target; the others dereference it
                // and throw NullPointerException.
                if (job != null) {
                    // A null cause cancels the job without a specific CancellationException.
                    job.cancel(null);
                }
                return;
            default:
                ((FragmentWifiConnectListener) target).onConnectFailed();
                return;
        }
    }
}
