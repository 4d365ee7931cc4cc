package com.zentalia.lpmdpkit.okhttp;

/**
 * The request method a custom device command is sent with.
 */
public enum HttpMethod {
    GET,
    POST
}
