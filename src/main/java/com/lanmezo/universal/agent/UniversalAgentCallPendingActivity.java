/*
 * Handles a GuestReady message opened from a PendingIntent built by ask: the intent action either
 * accepts or denies at once, or shows an accept/deny dialog. onCreate reads the message extra and
 * dispatches on the action. accept and deny report to Universal.agent() and then call finish,
 * whose override also cancels the guest-ready notification. The static finish(context, message)
 * sends a local broadcast that closes any open instance whose message corresponds to the one sent.
 * An unanswered dialog closes after one minute with a toast.
 */
package com.lanmezo.universal.agent;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanmezo.pratik.extensions.PendingIntents;
import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.fcm.messages.GuestReady;
import com.lanmezo.universal.internal.ui.UniversalNotification;
import com.lanmezo.universal.scenario.steps.ConnectionStep;
import com.lanmezo.universal.util.UiUtils;

public class UniversalAgentCallPendingActivity extends AppCompatActivity {

    public static final String ACTION_ASK = "UniversalAgentCallPendingActivity.ASK";
    public static final String ACTION_ACCEPT = "UniversalAgentCallPendingActivity.ACCEPT";
    public static final String ACTION_DENY = "UniversalAgentCallPendingActivity.DENY";
    /**
     * Starts true and is set false by any dialog answer, dismissal or cancel; the countdown's
     * onFinish shows the timeout toast and finishes only while it is still true.
     */
    public boolean timeout = true;

    private CountDownTimer timeoutTimer;
    private AlertDialog askDialog;

    private static final String EXTRA_DATA = "extra_data";

    private static final String BROADCAST_ACTION_FINISH = "UniversalAgentCallPendingActivity.FINISH";
    private Parcelable message;
    /**
     * One filter shared by all instances; the receiver using it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private static final IntentFilter INTENT_FILTER_FINISH = new IntentFilter(BROADCAST_ACTION_FINISH);
    /**
     * Lets a single broadcast close only the matching prompt: every open instance receives it, but
     * an instance finishes only when both messages are GuestReady and its own message corresponds
     * to the broadcast one. Instances holding other messages stay open.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Ignores the broadcast once finishing has begun, so the activity is not finished
            // twice.
            if (!isFinishing()) {
                Parcelable receivedMessage = intent.getParcelableExtra(EXTRA_DATA);
                Parcelable activityMessage = getMessage(UniversalAgentCallPendingActivity.this);
                if (activityMessage instanceof GuestReady && receivedMessage instanceof GuestReady) {
                    GuestReady eventGuestReady = (GuestReady) activityMessage;
                    GuestReady pushGuestReady = (GuestReady) receivedMessage;
                    if (eventGuestReady.correspondsTo(pushGuestReady)) {
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Sent through LocalBroadcastManager, so it reaches receivers registered in this app process.
     */
    public static void finish(Context context, Parcelable message) {
        Intent intent = new Intent(BROADCAST_ACTION_FINISH);
        intent.putExtra(EXTRA_DATA, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void finish() {
        // Every exit goes through here: accept, deny, timeout, dismissal, broadcast and bad
        // intents. The notification is therefore cancelled on each of these paths.
        super.finish();
        cancelReadyNotification();
    }

    private void accept() {
        // A message that is not a GuestReady is not reported, but the activity still finishes.
        if (message instanceof GuestReady) {
            Universal.agent().onGuestReadyAccepted((GuestReady) message);
        }
        finish();
    }

    /**
     * buttonAction is expected to be ACTION_ASK, ACTION_ACCEPT or ACTION_DENY; onCreate finishes
     * at once on any other action.
     */
    public static PendingIntent ask(@NonNull Context context, @NonNull GuestReady guestReady, String buttonAction) {
        return askPendingIntent(context, guestReady, buttonAction);
    }

    /**
     * The action tells the ask, accept and deny intents apart. The request code comes from the
     * message, so with FLAG_UPDATE_CURRENT only a new intent for the same message and action
     * replaces the earlier one's extras.
     * FLAG_ONE_SHOT lets each PendingIntent fire only once.
     */
    private static PendingIntent askPendingIntent(@NonNull Context context, @NonNull Parcelable message, String buttonAction) {
        Intent intent = new Intent(context, UniversalAgentCallPendingActivity.class);
        intent.setAction(buttonAction);
        // The PendingIntent may start the activity from a non-activity context, and that needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks the launch as not user-initiated, so the activity being left does not get
        // onUserLeaveHint.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra(UniversalAgentCallPendingActivity.EXTRA_DATA, message);
        return PendingIntents.getCompatPendingIntentActivity(
                context, message.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private void cancelReadyNotification() {
        if (message instanceof GuestReady) {
            UniversalNotification.GUEST_READY.cancel(this, message);
        }
    }

    /**
     * Sets the shared ConnectionStep.declined flag before reporting the denial. Like accept, it
     * still finishes when the message is not a GuestReady.
     */
    private void deny() {
        if (message instanceof GuestReady) {
            ConnectionStep.declined = true;
            Universal.agent().onGuestReadyDenied((GuestReady) message);
        }
        finish();
    }

    private void unlockDevice() {
        // From API 27 the activity's own methods show it over the lock screen and wake the
        // display.
        if (SdkUtilsKt.isAtLeastSdk27()) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            // Older platforms: show over the keyguard and wake the screen through window flags
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            // Dismissing the keyguard through a window flag is only added below API 26.
            if (!SdkUtilsKt.isAtLeastSdk26()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
        }
    }

    /**
     * Static entry points that the receiver and the dialog listeners use to read the private
     * message and run the accept and deny steps.
     */
    public static Parcelable getMessage(UniversalAgentCallPendingActivity universalAgentCallPendingActivity) {
        return universalAgentCallPendingActivity.message;
    }

    public static void acceptCall(UniversalAgentCallPendingActivity universalAgentCallPendingActivity) {
        universalAgentCallPendingActivity.accept();
    }

    public static void denyCall(UniversalAgentCallPendingActivity universalAgentCallPendingActivity) {
        universalAgentCallPendingActivity.deny();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any early finish, so the unregister in onDestroy always has a matching
        // registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, INTENT_FILTER_FINISH);
        Intent intent = getIntent();
        this.message = intent.getParcelableExtra(EXTRA_DATA);
        if (message instanceof GuestReady) {
            String action = intent.getAction();
            // A switch on a null String throws NullPointerException. Mapping null to "" sends an
            // intent with no action to the default branch, which finishes.
            if (action == null) {
                action = "";
            }
            // Only an unanswered dialog should time out
            boolean shouldAskOnTimeout = true;
            switch (action) {
                case ACTION_DENY:
                    // The accept and deny actions come from notification buttons: they act at
                    // once, finish, and start no timer.
                    deny();
                    shouldAskOnTimeout = false;
                    break;
                case ACTION_ACCEPT:
                    accept();
                    shouldAskOnTimeout = false;
                    break;
                case ACTION_ASK:
                    unlockDevice();
                    if (message instanceof GuestReady) {
                        int title = R.string.universal_agent_notification_guest_ready_title;
                        // This local int shadows the message field inside this block, so
                        // setMessage receives the string resource id, not the Parcelable.
                        int message = R.string.universal_agent_notification_guest_ready_text;
                        int okButton = R.string.universal_agent_notification_guest_ready_accept;
                        int cancelButton = R.string.universal_agent_notification_guest_ready_deny;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setIcon(UiUtils.universalDrawableIcon(this));
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setTitle(title);
                        // Each button reports through acceptCall or denyCall, which finishes the
                        // activity, and then clears timeout so a pending timer does nothing.
                        askDialog = alertDialogBuilder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialogInterface, int which) {
                                UniversalAgentCallPendingActivity.acceptCall(UniversalAgentCallPendingActivity.this);
                                timeout = false;
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                            }
                        })
                                .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        UniversalAgentCallPendingActivity.denyCall(UniversalAgentCallPendingActivity.this);
                                        timeout = false;
                                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        timeout = false;
                                        if (!isFinishing()) {
                                            finish();
                                        }
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        timeout = false;
                                        UniversalAgentCallPendingActivity.denyCall(UniversalAgentCallPendingActivity.this);
                                    }
                                })
                                .create();
                        askDialog.show();
                        break;
                    } else {
                        return;
                    }
                default:
                    finish();
                    return;
            }
            // Only the ACTION_ASK branch leaves this true. The timer runs 60 * 1000 = 60000 ms
            // with a tick every 10000 ms, and onTick does nothing, so only onFinish matters.
            if (shouldAskOnTimeout) {
                timeoutTimer = new CountDownTimer(60 * 1000L, 10 * 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (timeout) {
                            Toast.makeText(UniversalAgentCallPendingActivity.this, R.string.universal_acd_timeout, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }.start();
            }
        } else {
            // A missing extra or a non-GuestReady message closes the activity without showing
            // anything.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver so later broadcasts do not reach a destroyed instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        if (timeoutTimer != null) {
            // Cancelling the timer stops onFinish from toasting and finishing after destruction.
            timeoutTimer.cancel();
        }
        if (askDialog != null && askDialog.isShowing()) {
            // The dismiss listener is cleared first, so dismissing here does not call finish again
            // on an activity that is already being destroyed.
            askDialog.setOnDismissListener(null);
            askDialog.dismiss();
        }
        super.onDestroy();
    }
}
