/*
 * Shows the call screen and ties it to the scenario's running call step while the activity is
 * resumed. onCreate injects the call component's dependencies and builds the view model when that
 * component exists. onResume closes the screen unless the current step is a CallStep, and
 * otherwise registers as its delegate and runs any location request left on the session. While
 * registered, geolocation requests from the peer start the view model's location service, whose
 * permission and settings prompts come back through the three launchers. onPause unregisters, so
 * the step stops forwarding to this screen.
 */
package com.lanmezo.universal.internal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.gpslocation.rtcc.model.GeolocationStatus;
import com.lanmezo.universal.CallComponent;
import com.lanmezo.universal.CallCoordinatorImpl;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.scenario.steps.CallStep;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The call screen. While it is shown it listens to the running call step (which then keeps
 * requests for it instead of parking them on the session); it closes when no call step runs.
 */
public class CallActivity extends AppCompatActivity implements CallStep.Delegate {

    /**
     * Set only between onResume and onPause, while this screen is the step's delegate.
     */
    @Nullable
    private CallStep step;

    /**
     * Filled only when a call component exists in onCreate; otherwise these stay null.
     */
    @Inject
    @Named("advancedAnnotationsContainer")
    ViewGroup advancedAnnotationsContainer;
    @Inject
    AdvancedAnnotationsWrapper advancedAnnotationsWrapper;
    @Inject
    CallCoordinatorImpl coordinator;
    @Inject
    CapabilitiesRepository capabilitiesRepository;
    @Inject
    CallViewModel.Factory callViewModelFactory;

    /** Obtained from the call component's factory; null when the screen opens with no call component. */
    @Nullable
    private CallViewModel callViewModel;

    // The launchers the view model's location service starts.
    final ActivityResultLauncher<String[]> requestPermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onLocationPermissionsResult);
    /**
     * Registered as field initializers because AndroidX requires launchers to be registered before
     * the activity is started; both settings launchers report to onLocationSettingsResult, whether
     * the change came through a resolution intent or the settings screen.
     */
    final ActivityResultLauncher<IntentSenderRequest> resolutionForResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), this::onLocationSettingsResult);
    final ActivityResultLauncher<Intent> locationSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onLocationSettingsResult);

    public static void start(@NonNull Context context) {
        final Intent intent = new Intent(context, CallActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and SINGLE_TOP reuses an instance
        // already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_activity_call);
        // Without a call component nothing is injected and callViewModel stays null, so every
        // location path below does nothing.
        final CallComponent component = SDKInjector.getSdkInjector().getCallComponent();
        if (component != null) {
            component.inject(this);
            callViewModel = new ViewModelProvider(this, callViewModelFactory).get(CallViewModel.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Step current = Universal.scenario().step();
        // Checked on each resume, so coming back to the screen after the call step ended closes
        // it.
        if (!(current instanceof CallStep)) {
            finish();
            return;
        }
        step = (CallStep) current;
        step.register(this);
        // A geolocation request that came while no call screen was listening was parked on the session.
        final Session session = callViewModel != null ? callViewModel.getSession() : null;
        if (session != null && session.parameters.isPendingLocationRequest) {
            // The flag is cleared before the service starts, so the parked request runs only once
            // even if the screen resumes again.
            session.parameters.isPendingLocationRequest = false;
            // Takes the request id and timeout from the step, since a parked request has no
            // in-band extra here.
            callViewModel.updateDataInBandGeoLocationParameters(step.getDataInBandRequestId(), step.getDataInBandRequestTimeout());
            callViewModel.startLocationService(this);
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume, so a paused screen is not left as the step's
        // delegate.
        if (step != null) {
            step.unregister(this);
            step = null;
        }
        super.onPause();
    }

    @Override
    public void onForwardInbandDataChannel(@NonNull DataChannelAction action, @Nullable String extra) {
        Universal.logger().d("Call screen: %s", action);
        // Only geolocation requests are acted on, and only with a view model; the request's extra
        // updates the view model before the service starts, and other actions are only logged.
        if (action == DataChannelAction.GEOLOCATION_REQUEST && callViewModel != null) {
            callViewModel.updateDataInBandFromGeoLocationRequest(extra);
            callViewModel.startLocationService(this);
        }
    }

    private void onLocationPermissionsResult(@NonNull Map<String, Boolean> granted) {
        // The decision uses the view model's own permission check rather than the result map: a
        // declined status is sent when permission is still missing, and the service starts again
        // otherwise.
        if (callViewModel != null && !callViewModel.checkLocationPermission()) {
            callViewModel.sendLocationStatus(GeolocationStatus.Declined.INSTANCE);
        } else if (callViewModel != null) {
            callViewModel.startLocationService(this);
        }
    }

    private void onLocationSettingsResult(@NonNull ActivityResult result) {
        if (callViewModel == null) return;
        // Whatever the result code, the decision rests on whether GPS is on now: the service
        // starts again when it is, and a declined status is sent otherwise.
        if (callViewModel.isGPSEnabled()) {
            callViewModel.startLocationService(this);
        } else {
            callViewModel.sendLocationStatus(GeolocationStatus.Declined.INSTANCE);
        }
    }

    /**
     * Left empty, so the step's request to refresh buttons has no effect on this screen.
     */
    @Override
    public void onRefreshCallButtons() {
    }
}
