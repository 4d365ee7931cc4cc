package com.telberia.cloud.model;

import androidx.annotation.Keep;

/**
 * Body of the sign-in answer; nothing reads it.
 */
@Keep
public class SignInResponse {
}
