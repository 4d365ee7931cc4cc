/*
 * Shows a non-cancelable dialog while an active call's network is lost, counting down the seconds
 * left before a timeout taken from the session's dead-party setting, then hanging up and
 * interrupting the scenario. startTime is static, so the countdown keeps its start when the
 * fragment stops and restarts or is recreated; cancelTimeout resets it to -1. onStart registers on
 * the Rtcc bus and resumes the timers, and onStop pauses them and unregisters. Status events for
 * IDLE, DISCONNECTING, CONNECTING or CONNECTED cancel the countdown and dismiss the dialog, and
 * the cancel button hangs up at once.
 */
package com.lanmezo.universal.internal.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.model.Session;

import java.util.concurrent.TimeUnit;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

@Keep
public class NetworkLostDialog extends BaseDialogFragment {
	private static final String TAG = NetworkLostDialog.class.getSimpleName();

	/**
	 * -1 means no countdown has started; any other value is the elapsedRealtime reading taken when
	 * the countdown began.
	 */
	protected static long startTime = -1;

	protected final Handler handler = new Handler();

	/**
	 * Refreshes the remaining seconds and re-posts itself every second until pauseTimeout or
	 * cancelTimeout removes it.
	 */
	protected final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			updateText(getDialog());
			handler.postDelayed(this, 1000L);
		}
	};

	private final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			hangup();
		}
	};

	public static NetworkLostDialog newInstance() {
		return new NetworkLostDialog();
	}

	private boolean shouldBeDismissed() {
		final Rtcc rtcc = Rtcc.instance();
		final Call call = rtcc.call().get();
		// True when there is no call, the call is not active, or the connection is no longer in
		// the network-lost state.
		return call == null || call.status() != Call.Status.ACTIVE || rtcc.status() != Rtcc.Status.NETWORK_LOST;
	}

	public static void show(@NonNull final FragmentManager manager) {
		if (manager.findFragmentByTag(TAG) == null) {
			final FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(newInstance(), TAG);
			transaction.commitAllowingStateLoss();
		}
	}

	private long timeout() {
		final Session session = Session.get();
		// Returns 0 when there is no session, which makes resumeTimeout hang up immediately.
		return session != null ? TimeUnit.SECONDS.toMillis(session.config().deadPartyTimeout()) : 0L;
	}

	private void updateText(@Nullable Dialog dialog) {
		if (dialog == null) {
			return;
		}
		// Example: a 30000 ms timeout with 12500 ms elapsed leaves 17500 ms, shown as 17 seconds;
		// a negative result is shown as 0.
		final int seconds = (int) ((timeout() - (SystemClock.elapsedRealtime() - startTime)) / 1000L);
		TextView tv = (TextView) dialog.findViewById(R.id.universal_network_lost_message);
		tv.setText(getString(R.string.universal_call_reconnecting, Math.max(0, seconds)));
	}

	public void cancelTimeout() {
		handler.removeCallbacks(timeoutRunnable);
		handler.removeCallbacks(progressRunnable);
		startTime = -1;
	}

	public void hangup() {
		Universal.logger().d("NetworkLostDialog.hangup()");

		// Timers are cancelled before dismissing so no queued runnable fires after the dialog is
		// gone.
		cancelTimeout();

		dismissAllowingStateLoss();
		Universal.scenario().interrupt();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and outside taps cannot close the dialog, so only the button, the timeout
		// or a status event can end it.
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Use a custom layout as the dialog content
		builder.setView(R.layout.universal_dialog_network_lost);
		final AlertDialog dialog = builder.setPositiveButton(R.string.universal_call_reconnecting_cancel, new DialogInterface.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				hangup();
				SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
			}
		}).create();

		// Showing the dialog first installs the custom layout, so updateText can find the message
		// view.
		dialog.show();
		updateText(dialog);

		return dialog;
	}

	@Event
	public void onRtccStatus(@NonNull Rtcc.Status status) {
		// Any other status, NETWORK_LOST included, leaves the countdown running.
		switch (status) {
			case IDLE:
			case DISCONNECTING:
			case CONNECTING:
			case CONNECTED:
				cancelTimeout();
				dismissAllowingStateLoss();
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Rtcc.instance().bus().register(this);

		// The timers are resumed before the check, and if the network is no longer lost they are
		// cancelled again and the dialog closes.
		resumeTimeout();
		if (shouldBeDismissed()) {
			cancelTimeout();
			dismissAllowingStateLoss();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		pauseTimeout();
		Rtcc.instance().bus().unregister(this);
	}

	public void pauseTimeout() {
		handler.removeCallbacks(timeoutRunnable);
		handler.removeCallbacks(progressRunnable);
	}

	/**
	 * The first call records the start time; later calls schedule the hangup for the time that
	 * remains, or hang up at once if it has already run out.
	 */
	public void resumeTimeout() {
		if (startTime == -1) {
			startTime = SystemClock.elapsedRealtime();
		}

		long time = SystemClock.elapsedRealtime() - startTime;

		if (time >= timeout()) {
			hangup();
		} else {
			handler.postDelayed(timeoutRunnable, timeout() - time);
			handler.post(progressRunnable);
		}
	}
}
