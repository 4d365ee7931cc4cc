package com.renvivel.common.network;

import com.renvivel.common.utility.HttpRequest;

/** Builds the request a network task sends; called once per send. */
public interface HttpRequestProvider {
    HttpRequest get();
}
