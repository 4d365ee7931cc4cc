/*
 * Immutable holder that wraps one RequestConfig in a final field.
 */
package com.renvivel.uma.countly;

final class ClientHolder {
    public final RequestConfig client;

    public ClientHolder(RequestConfig rawClient) {
        client = rawClient;
    }
}
