package com.dorbevex.android.internal.network;

/**
 * Enum for HTTP methods
 *
 */
public enum HTTPMethod {
    /**
     * GET HTTP method
     */
    GET,
    /**
     * POST HTTP method
     */
    POST
}
