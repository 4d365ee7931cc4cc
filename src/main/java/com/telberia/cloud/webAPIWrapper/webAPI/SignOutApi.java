/*
 * Retrofit declaration of the sign-out request, returning the raw response body.
 */
package com.telberia.cloud.webAPIWrapper.webAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SignOutApi {

    @GET("/auth/signout")
    Call<ResponseBody> signOut();
}
