package com.lanmezo.universal.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.scenario.Scenario;

import java.util.Arrays;
import java.util.List;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

/**
 * Headless activity used to request for permission from background. <br>
 * Note that this Activity extend {@link AppCompatActivity}. <br>
 */
public class PermissionsActivity extends AppCompatActivity {

    /**
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    public static final String EXTRA_NEVER_ASK_AGAIN = "never_ask_again";

    /**
     * @see android.app.Activity#requestPermissions(String[], int)
     */
    public static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * @see android.app.Activity#requestPermissions(String[], int)
     */
    public static final String EXTRA_RESULTS = "results";

    /**
     * @see android.app.Activity#shouldShowRequestPermissionRationale(String)
     */
    public static final String EXTRA_SHOULD_SHOW_RATIONALES = "results_should_show_rationale";

    /**
     * Default request code for permissions. <br>
     * See {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * @see #wrapResultReceiver(PermissionsResultReceiver)
     */
    private static final String EXTRA_RESULT_RECEIVER = "result_receiver";

    /** Extra key set when the activity is started from {@link #startFromOffline(Context, PermissionsResultReceiver, String...)}. */
    public static final String FROM = "from";
    /**
     * @see #onCreate(Bundle)
     */
    private String[] permissions;

    /**
     * @see #onCreate(Bundle)
     */
    @Nullable
    private ResultReceiver resultReceiver;

    /**
     * @return True if requestPermissions(@param{request}) and onRequestPermissionsResult(@param{result}) are equal, else false.
     */
    private static boolean requestCorrespondsToResult(String[] request, String[] result) {
        // Arrays.asList wraps the arrays without copying them.
        final List<String> rs = Arrays.asList(request);
        final List<String> rr = Arrays.asList(result);

        // Set-like comparison: order and duplicates are ignored, so ["a","b"] matches
        // ["b","a","a"].
        return rs.containsAll(rr) && rr.containsAll(rs);
    }

    /**
     * Start the permission request activity.
     * @param context computed context.
     * @param resultReceiver Result receiver to handle the activity result.
     * @param permissions Permission array to request to the activity.
     */
    public static void start(@NonNull Context context, @NonNull PermissionsResultReceiver resultReceiver, @NonNull @Size String... permissions) {
        final Intent intent = new Intent(context, PermissionsActivity.class);
            // Needed because callers may pass a non-activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_PERMISSIONS, permissions);
            intent.putExtra(EXTRA_RESULT_RECEIVER, wrapResultReceiver(resultReceiver));

        context.startActivity(intent);
    }

    /**
     * Start the permission request activity, requesting only the given permissions.
     * @param context computed context.
     * @param resultReceiver Result receiver to handle the activity result.
     * @param permissions Permission array to request to the activity.
     */
    public static void startFromOffline(@NonNull Context context, @NonNull PermissionsResultReceiver resultReceiver, @NonNull @Size String... permissions) {
        final Intent intent = new Intent(context, PermissionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the presence of this extra matters; onCreate checks it for non-null to request just
        // the given permissions.
        intent.putExtra(FROM, FROM);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_RESULT_RECEIVER, wrapResultReceiver(resultReceiver));

        context.startActivity(intent);
    }

    /**
     * Copies the result receiver through a {@link Parcel} into a plain {@link ResultReceiver}.
     * @return ResultReceiver.
     */
    @NonNull
    private static ResultReceiver wrapResultReceiver(@NonNull PermissionsResultReceiver resultReceiver) {
        // Writing the subclass and reading it back as a plain ResultReceiver means the receiving
        // side only needs the framework class to unparcel it, while sends still reach the original
        // receiver's handler.
        final Parcel parcel = Parcel.obtain();
        resultReceiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver creator = ResultReceiver.CREATOR.createFromParcel(parcel);
        // The recreated receiver holds its own binder reference, so the parcel can be recycled
        // right away.
        parcel.recycle();
        return creator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // A relaunch from recents would replay a stale request, so the activity closes instead.
        if (intent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            finish();
            return;
        }

        final Bundle arguments = intent.getExtras();
        if (arguments == null) {
            finish();
            return;
        }

        permissions = arguments.getStringArray(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }

        resultReceiver = arguments.getParcelable(EXTRA_RESULT_RECEIVER);
        // Only the first creation asks; after a configuration change the pending request result is
        // still delivered.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, requestedPermissions(), REQUEST_CODE);
        }
    }

    /**
     * Started from offline: only the given permissions, otherwise the full required list. The
     * request and the check of its result both use this list.
     */
    private String[] requestedPermissions() {
        return getIntent().getStringExtra(FROM) == null
                ? Permissions.getPermissionList(getApplicationContext()) : permissions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /*
         * Ensure that permissions request are matching with the arguments EXTRA_PERMISSIONS
         */
        final String[] requested = requestedPermissions();
        if (!requestCorrespondsToResult(requested, permissions)) {
            // A mismatched or interrupted result is answered as a denial and the activity closes.
            if (resultReceiver != null) {
                final int[] denied = new int[requested.length];
                Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                final Bundle resultBundle = new Bundle(2);
                resultBundle.putStringArray(PermissionsActivity.EXTRA_PERMISSIONS, requested);
                resultBundle.putIntArray(PermissionsActivity.EXTRA_RESULTS, denied);
                resultReceiver.send(-1, resultBundle);
            }
            finish();
            return;
        }

        final boolean[] shouldShowRationales = new boolean[permissions.length];
        for (int i = 0, length = permissions.length; i < length; i++) {
            shouldShowRationales[i] = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
        }

        final boolean granted = Permissions.hasGrantedPermissions(grantResults);
        // Never-ask-again starts true on any denial and is cleared if some still missing
        // permission can still show a rationale.
        boolean neverAskAgain = !granted;
        if (neverAskAgain) {
            for (String permission : permissions) {
                boolean hasPermissionGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                if (!hasPermissionGranted && shouldShowRationale) {
                    neverAskAgain = false;
                    break;
                }
            }
        }

        if (resultReceiver != null) {
            final Bundle resultBundle = new Bundle(4);
            resultBundle.putStringArray(PermissionsActivity.EXTRA_PERMISSIONS, permissions);
            resultBundle.putIntArray(PermissionsActivity.EXTRA_RESULTS, grantResults);
            resultBundle.putBooleanArray(PermissionsActivity.EXTRA_SHOULD_SHOW_RATIONALES, shouldShowRationales);
            resultBundle.putBoolean(PermissionsActivity.EXTRA_NEVER_ASK_AGAIN, neverAskAgain);
            // -1 when denied, 0 when granted
            resultReceiver.send(granted ? 0 : -1, resultBundle);
        }

        // The event is posted whether or not a receiver was supplied.
        final PermissionsEvent event = new PermissionsEvent(permissions, grantResults, shouldShowRationales, neverAskAgain);
        Rtcc.instance().bus().post(event);

        finish();
    }

    @Event
    public void onScenarioStatusEvent(@NonNull Scenario.StatusEvent event) {
        switch (event.status()) {
            // The activity closes when the scenario ends so no permission dialog outlives it.
            case ENDED:
                finish();
                break;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registration is bound to onStart and onStop, so the end event is only received while the
        // activity is visible.
        Universal.register(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        Universal.unregister(this);
        super.onStop();
    }

    /**
     * Override this class when starting a {@link PermissionsActivity} to get callback from it.
     */
    public static abstract class PermissionsResultReceiver extends ResultReceiver {

        private String[] permissions;

        private int[] grantResults;

        private boolean[] shouldShowRationales;

        private boolean neverAskAgain;

        public PermissionsResultReceiver() {
            // Results are delivered on the handler from Universal.uiHandler() by default.
            super(Universal.uiHandler());
        }

        public PermissionsResultReceiver(@NonNull Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            permissions = resultData.getStringArray(EXTRA_PERMISSIONS);
            grantResults = resultData.getIntArray(EXTRA_RESULTS);
            shouldShowRationales = resultData.getBooleanArray(EXTRA_SHOULD_SHOW_RATIONALES);
            neverAskAgain = resultData.getBoolean(EXTRA_NEVER_ASK_AGAIN);

            // Codes other than -1 and 0 store the data but trigger no callback.
            switch (resultCode) {
                case -1:
                    onPermissionsDenied(neverAskAgain);
                    break;
                case 0:
                    onPermissionsGranted();
                    break;
            }
        }

        /**
         * @return The permissions of the {@link PermissionsActivity} result.
         * @see {@link PermissionsActivity} result.
         */
        public final String[] getPermissions() {
            return permissions;
        }

        /**
         * @see {@link PermissionsActivity} result.
         */
        public final int[] getGrantResults() {
            return grantResults;
        }

        /**
         * @see {@link PermissionsActivity} result.
         */
        public final boolean[] getShouldShowRationales() {
            return shouldShowRationales;
        }

        /**
         * @see {@link PermissionsActivity} result.
         */
        public final boolean isNeverAskAgain() {
            return neverAskAgain;
        }

        /**
         * Called when all the requested permissions were granted.
         * @see {@link PermissionsActivity#start(Context, PermissionsResultReceiver, String...)}
         */
        public abstract void onPermissionsGranted();

        /**
         * Called when at least one of the requested permissions was denied.
         * @see {@link PermissionsActivity#start(Context, PermissionsResultReceiver, String...)}
         */
        public abstract void onPermissionsDenied(boolean neverAskAgain);
    }
}
