/*
 * Step that registers the device as an agent. It first obtains an FCM token, then sends a
 * registration request carrying the temporary token to the agent API. While bound it receives
 * events through Universal.register, and after the token arrives it sets the default environment
 * to the config's environment. onUnbind restores the value saved in onBind. startWithOldLogin
 * selects the old builder or the new request mapper. Each callback first checks for ACTIVE, so
 * results arriving after an interrupt or completion are ignored. Every outcome shows a toast and
 * ends the step.
 */
package com.lanmezo.universal.scenario.steps;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.RegisterCallback;
import com.lanmezo.universal.agent.registration.NewRegistrationMapperKt;
import com.lanmezo.universal.agent.registration.OldRegistration;
import com.lanmezo.universal.agent.registration.RegistrationRequest;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.util.Lazy;

import net.midanex.sdk.util.OldLogger;

public class AgentRegistrationStep extends Step implements OnSuccessListener<String>, RegisterCallback, OnFailureListener {

    private static final OldLogger logger = OldLogger.get("AgentRegistrationStep");

    private final Context context;
    private final Config config;
    private final String temporaryToken;
    private final Lazy<Environment> defaultEnvironment;
    /**
     * Captured in onBind so onUnbind can put the environment back.
     */
    private Environment environmentToRestore;
    private final boolean startWithOldLogin;

    public static AgentRegistrationStep with(@NonNull String temporaryToken, boolean startWithOldLogin) {
        // Uses a fresh default Config, so the environment override comes from that Config.
        return with(temporaryToken, new Config(), startWithOldLogin);
    }

    public static AgentRegistrationStep with(@NonNull String temporaryToken, @NonNull Config config, boolean startWithOldLogin) {
        return new AgentRegistrationStep(temporaryToken, config, startWithOldLogin);
    }

    private AgentRegistrationStep(@NonNull String temporaryToken, @NonNull Config config, boolean startWithOldLogin) {
        this.context = Universal.context();
        this.config = config;
        this.temporaryToken = temporaryToken;
        this.defaultEnvironment = Universal.settings().defaultEnvironment();
        this.startWithOldLogin = startWithOldLogin;
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        Universal.register(this);
        // Saved before any override, so the original value is restored on every finish, including
        // a failure before the override.
        environmentToRestore = defaultEnvironment.get();
    }

    @Override
    public void onUnbind() {
        Universal.unregister(this);
        // finish calls onUnbind, so this runs on success, failure and interrupt alike.
        defaultEnvironment.set(environmentToRestore);
    }

    @Override
    public void run() {
        // These attach this as the success and failure listener; their results are ignored once
        // the step is no longer ACTIVE.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
    }

    @Override
    public void interrupt() {
        super.interrupt();
    }

    @Override
    public void onSuccess(String fcmToken) {
        if (!is(State.ACTIVE)) {
            return;
        }

        logger.i("Override default environment to [%s]", config.environment());
        // The override happens only once a token has arrived, and it stays in effect until
        // onUnbind.
        defaultEnvironment.set(config.environment());
        RegistrationRequest registrationRequest;
        // The old format is built with the context; the new one needs the google_app_id string
        // resource.
        if (startWithOldLogin) {
            registrationRequest = new OldRegistration.Builder(context)
                    .temporaryToken(temporaryToken)
                    .fcmToken(fcmToken)
                    .build();

        } else {
            String googleAppId = context.getString(R.string.google_app_id);
            registrationRequest = NewRegistrationMapperKt.createNewRegistrationRequest(temporaryToken, fcmToken, googleAppId);
        }

        // This step receives the result through onRegisterSuccess or onRegisterError.
        Universal.agent().register(registrationRequest, this, startWithOldLogin);
    }

    @Override
    public void onFailure(@NonNull Exception ignored) {
        if (!is(State.ACTIVE)) {
            return;
        }
        // The FCM token request failed, so the step fails without contacting the agent API.
        Toast.makeText(context, R.string.universal_agent_fcm_token_error, Toast.LENGTH_LONG).show();
        failure();
    }

    @Override
    public void onRegisterSuccess(@NonNull RegisterCallback.Success ignored) {
        if (!is(State.ACTIVE)) {
            return;
        }
        // Only a registration success completes the step successfully.
        Toast.makeText(context, R.string.universal_agent_registration_success, Toast.LENGTH_LONG).show();
        success();
    }

    @Override
    public void onRegisterError(@NonNull RegisterCallback.Error ignored) {
        if (!is(State.ACTIVE)) {
            return;
        }
        Toast.makeText(context, R.string.universal_agent_registration_error, Toast.LENGTH_LONG).show();
        failure();
    }
}
