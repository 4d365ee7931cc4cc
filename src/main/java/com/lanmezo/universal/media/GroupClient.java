/*
 * Sends a create-picture-group request to the uploader API and reports the outcome through a
 * GroupCallback. createGroup takes credentials from the current agent, or from the session when
 * the agent or its token is absent, then enqueues the call asynchronously. GroupCallback keeps the
 * original metadata and request so the same request can be sent again later with another callback.
 */
package com.lanmezo.universal.media;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.api.Apis;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.api.Headers;
import com.lanmezo.universal.api.HttpLoggingInterceptor;
import com.lanmezo.universal.extensions.UniversalExtensionKt;
import com.lanmezo.universal.model.Session;

import java.util.Random;

import net.midanex.sdk.util.OldLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GroupClient {

    private static final OldLogger log = OldLogger.get("UploaderClient");

    public GroupClient() {}

    public static OldLogger getLog() {
        return log;
    }

    private static UploaderApi get(Environment environment) {
        return Apis.get(UploaderApi.class, environment);
    }

    /**
     * Subclasses receive either onGroupSuccess or onGroupFailure for each createGroup call made
     * with them.
     */
    public abstract static class GroupCallback {

        private final Metadata metadata;
        private final PictureGroupV3Request request;
        private final Random random = new Random();

        public GroupCallback(Metadata metadata, PictureGroupV3Request request) {
            this.metadata = metadata;
            this.request = request;
        }

        public abstract void onGroupSuccess(String localGroup, PictureGroupV3Response body);

        public abstract void onGroupFailure();

        private void retryRequest(GroupClient.GroupCallback callback) {
            createGroup(metadata, request, callback);
        }

        public void replayRequest(final GroupClient.GroupCallback callback) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            final Handler handler = new Handler();
            // Random delay between 1 and 5000 ms before retrying
            handler.postDelayed(new DispatchRunnable(0, this, callback), random.nextInt(5000) + 1);
        }

        /**
         * Resends original's stored metadata and request, with the results delivered to replay
         * instead of original.
         */
        public static void replay(final GroupCallback original, final GroupCallback replay) {
            original.retryRequest(replay);
        }

    }

    public static void createGroup(final @NonNull Metadata metadata, @NonNull final PictureGroupV3Request request, @NonNull final GroupCallback callback) {
        // The request is logged only when HTTP logging is at BODY level.
        if (Apis.loggingInterceptor().getLevel() == HttpLoggingInterceptor.Level.BODY) {
            Universal.logger().i(String.valueOf(request));
        }
        final String token;
        final Environment environment;
        final Agent agent = Universal.agent().get();
        // An agent with a token takes precedence; its token and environment are used together, so
        // the request goes to the agent's environment.
        if (agent == null || agent.token() == null) {
            final Session session = UniversalExtensionKt.getSession();
            if (session == null) {
                callback.onGroupFailure();
                return;
            }
            token = session.config().hash();
            // With no agent token, the environment is read from the session; a missing session
            // is reported to onGroupFailure above.
            environment = session.environment();
        } else {
            token = agent.token();
            environment = agent.environment();
        }
        get(environment).createPictureGroup(Headers.Authorization.PlaneTokenV3.with(token).toString(), request).enqueue(new Callback<PictureGroupV3Response>() {
            @Override
            public void onResponse(@NonNull Call<PictureGroupV3Response> call, @NonNull Response<PictureGroupV3Response> response) {
                final PictureGroupV3Response body;
                // The body is read only when the HTTP status is 2xx; a 2xx response with no body
                // still counts as a failure.
                if (response.raw().isSuccessful() && (body = response.body()) != null) {
                    callback.onGroupSuccess(metadata.localGroup(), body);
                } else {
                    callback.onGroupFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PictureGroupV3Response> call, @NonNull Throwable t) {
                // Transport errors are logged before the callback learns of the failure.
                getLog().e("onFailure()", t);
                callback.onGroupFailure();
            }
        });
    }

}
