/*
 * Makes sure the required runtime permissions are held before the reference fetch. nextStep picks
 * the path: with all permissions already held it skips straight to FetchReferenceStep, below API
 * 23 it throws, and otherwise it returns this step. run opens PermissionsActivity with a receiver.
 * A grant moves on to FetchReferenceStep. A denial shows a toast, opens the app settings page if
 * the denial is permanent, unbinds and fails. Both receiver callbacks do nothing once the step is
 * no longer ACTIVE.
 */
package com.lanmezo.universal.scenario.steps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.permission.Permissions;
import com.lanmezo.universal.permission.PermissionsActivity;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;

import java.util.Arrays;

import net.midanex.sdk.Rtcc;

public class PermissionsStep extends Step {

    @NonNull
    private final Config config;

    @NonNull
    public static Step nextStep(@NonNull Config config) {
        if (Permissions.hasRequiredPermissions(Rtcc.instance().context())) {
            return new FetchReferenceStep(config);
        }
        // Below API 23 permissions cannot be requested at runtime, so missing ones are an
        // AssertionError rather than a prompt.
        if (!SdkUtilsKt.isAtLeastSdk23()) {
            throw new AssertionError("Permissions required to start Universal SDK: " + Arrays.toString(Permissions.REQUIRED_PERMISSIONS));
        }
        return new PermissionsStep(config);
    }

    private PermissionsStep(@NonNull Config config) {
        this.config = config;
    }

    @Override
    public void run() {
        PermissionsActivity.PermissionsResultReceiver resultReceiver = new PermissionsActivity.PermissionsResultReceiver() {

            @Override
            public void onPermissionsGranted() {
                // Results that arrive after the step stopped being ACTIVE are dropped.
                if (!is(State.ACTIVE)) return;
                success(new FetchReferenceStep(config));
            }

            @Override
            public void onPermissionsDenied(boolean permanentlyDenied) {
                if (!is(State.ACTIVE)) return;
                Universal.logger().w("Required permissions denied!");
                Context context = Universal.context();
                CharSequence errorMessage = context.getText(R.string.universal_permissions_required_to_start);
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                if (permanentlyDenied) {
                    // Only a permanent denial opens this app's details page, since the system will
                    // not prompt again; NEW_TASK lets it start from a non-Activity context.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
                unbindService();
                // Fails with the same localized message shown in the toast.
                failure(errorMessage.toString());
            }
        };
        Context context = Rtcc.instance().context();
        PermissionsActivity.start(context, resultReceiver, Permissions.getPermissionList(context));
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        Universal.register(this);
    }

    @Override
    public void onUnbind() {
        Universal.unregister(this);
    }
}
