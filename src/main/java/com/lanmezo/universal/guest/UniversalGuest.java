/*
 * Sends guest-side agent requests through a Retrofit GuestApi chosen by the session's environment.
 * requestAgent asks for an agent, notifyAgent reports the guest as ready and returns the next
 * action, and cancelAgent withdraws a request. Each call is enqueued asynchronously and ends in
 * either the success or the error method of its callback; network failures are logged first. The
 * authorization header always comes from the session config's hash.
 */
package com.lanmezo.universal.guest;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanmezo.pratik.utils.JWTUtilsKt;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.api.Apis;
import com.lanmezo.universal.api.Headers;
import com.lanmezo.universal.api.JsonApi;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.model.Session;

import net.midanex.sdk.Rtcc;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UniversalGuest {
    @NonNull
    private final Context context;

    /**
     * Both overloads resolve the API through Apis.get for one environment, taken either from a
     * session or directly from a config.
     */
    private GuestApi api(@NonNull Session session) {
        return Apis.get(GuestApi.class, session.environment());
    }

    private GuestApi api(@NonNull Config config) {
        return Apis.get(GuestApi.class, config.environment());
    }

    public UniversalGuest(@NonNull Context context) {
        // Only the application context is kept, so an Activity passed in is not retained for the
        // lifetime of this object.
        this.context = context.getApplicationContext();
        Rtcc.instance().bus().register(this);
    }

    public void cancelAgent(@NonNull Session session, @NonNull HttpAcdRequest request, @NonNull final CancelAgentCallback callback) {
        String reference = session.config.hash();
        Headers.Authorization.TokenReference authorization = Headers.Authorization.TokenReference.with(reference);
        final String id = request.id();
        AgentHttpAcd.Cancel cancel = new AgentHttpAcd.Cancel(id);
        String partner = request.partner();
        HttpUrl url = null;
        // If the request carries a partner URL that HttpUrl.parse accepts, the cancel goes to that
        // absolute URL. Otherwise, when partner is null or is not a valid http(s) URL and parse
        // returns null, it goes to the default endpoint keyed by the request id.
        if (partner !=  null) {
            url = HttpUrl.parse(partner);
        }

        GuestApi api = api(session);
        (url != null ? api.cancelAgent(authorization, url, cancel) : api.cancelAgent(authorization, id, cancel)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Any non-2xx status counts as an error, and the response body is not examined.
                if (response.isSuccessful()) {
                    callback.onCancelAgentSuccess();
                } else {
                    callback.onCancelAgentError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable e) {
                Universal.logger().e(e);
                callback.onCancelAgentError();
            }
        });
    }

    public interface CancelAgentCallback {
        void onCancelAgentSuccess();

        void onCancelAgentError();
    }

    public void notifyAgent(@NonNull Session session, @NonNull final NotifyAgentCallback callback) {
        String reference = session.config.hash();
        // Unlike the token-reference header used by cancelAgent and requestAgent, this call uses
        // the Bearer scheme, built from the same config hash.
        Headers.Authorization.Bearer authorization = Headers.Authorization.Bearer.with(reference);
        JsonApi.Wrapper<Calls> wrapper = JsonApi.wrap(Calls.ready(session));

        api(session).calls(authorization, wrapper).enqueue(new Callback<JsonApi.Wrapper<Calls>>() {
            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Calls>> call, @NonNull Response<JsonApi.Wrapper<Calls>> response) {
                if (response.isSuccessful()) {
                    Calls calls = JsonApi.Wrapper.unwrap(response.body());
                    // Success needs three things: a 2xx status, a body that unwraps to a non-null
                    // Calls, and a non-null next action. If any one is missing, control falls
                    // through to onNotifyAgentError.
                    Calls.Action action = calls != null? calls.nextAction() : null;
                    if (action != null) {
                        callback.onNotifyAgentSuccess(action);
                        return;
                    }
                }
                callback.onNotifyAgentError();
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Calls>> call, @NonNull Throwable e) {
                Universal.logger().e(e);
                callback.onNotifyAgentError();
            }
        });
    }

    public interface NotifyAgentCallback {
        void onNotifyAgentSuccess(@NonNull Calls.Action action);

        void onNotifyAgentError();
    }

    public void requestAgent(@NonNull Session session, @NonNull String city, @NonNull final RequestAgentCallback callback) {
        Usecase usecase = session.usecase;
        String jwtAuth = JWTUtilsKt.getUid(session.rtccJwt);
        Integer skillset = usecase.productId;
        // A null productId is sent as skill set 0.
        int skillSetId = skillset != null? skillset : 0;
        int caseId = usecase.idInt();

        AgentHttpAcd.Request request = new AgentHttpAcd.Request(context, city, jwtAuth, caseId, skillSetId, session.reference(), session.caseReportId());
        String reference = session.config.hash();
        Headers.Authorization.TokenReference authorization = Headers.Authorization.TokenReference.with(reference);
        // The city argument also acts as a routing target. If it parses as an http(s) URL, the
        // request goes to that URL. A plain value such as "Paris" makes parse return null, so the
        // default endpoint is used; either way the string is still placed in the request body.
        HttpUrl url = HttpUrl.parse(city);
        GuestApi api = api(session);
        retrofit2.Call<AgentHttpAcd.Result> call = url != null? api.requestAgent(authorization, url, request) : api.requestAgent(authorization, request);
        call.enqueue(new Callback<AgentHttpAcd.Result>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<AgentHttpAcd.Result> call, @NonNull Response<AgentHttpAcd.Result> response) {
                int code = response.code();
                // 410 still carries a usable result
                if (response.isSuccessful() || code == 410) {
                    AgentHttpAcd.Result result = response.body();
                    // A 2xx or 410 response with an empty body still ends in onRequestAgentError.
                    if (result != null) {
                        callback.onRequestAgentSuccess(result.data());
                        return;
                    }
                }
                callback.onRequestAgentError();
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<AgentHttpAcd.Result> call, @NonNull Throwable e) {
                Universal.logger().e(e);
                callback.onRequestAgentError();
            }
        });
    }

    public interface RequestAgentCallback {
        void onRequestAgentSuccess(AgentHttpAcd.Result.Data data);

        void onRequestAgentError();
    }
}
