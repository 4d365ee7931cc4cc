/*
 * OkHttp interceptor that copies each outgoing request and sets an Authorization header of the
 * form "Bearer <token>" before passing it on down the chain. The constructor flag decides the
 * token source: the token field of the ApiClient, read under that client's lock, or a fixed
 * string.
 */
package com.telberia.cloud.webAPIWrapper.auth;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Web Request Interceptor that adds the Authorization Token to the request
 */
class TokenInterceptor implements Interceptor {

    public final boolean useStoredToken;

    public final ApiClient tokenStore;

    public TokenInterceptor(ApiClient apiClient, boolean useToken) {
        this.tokenStore = apiClient;
        this.useStoredToken = useToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String bearerToken;
        // The token field is read while holding the ApiClient's own lock, so this read is ordered
        // with any other code that takes the same lock.
        final ReentrantLock lock = tokenStore.lock;
        lock.lock();
        if(this.useStoredToken) {
            bearerToken = tokenStore.token;
        }else{
            bearerToken = "YOUR_SYSTEM_TOKEN";
        }
        lock.unlock();

        Request request = chain.request()
                .newBuilder()
                .header("Authorization", "Bearer " + bearerToken)
                .build();

        return chain.proceed(request);
    }

    
}
