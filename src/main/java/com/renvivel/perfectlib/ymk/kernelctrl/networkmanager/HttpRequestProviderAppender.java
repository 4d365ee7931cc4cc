/*
 * Wraps another HttpRequestProvider. Where the delegate's request lacks them, it fills in
 * platform, product, version and versiontype from SdkConfigLoader.config, then adds the aid
 * parameter.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.uma.AidHelper;

public final class HttpRequestProviderAppender implements HttpRequestProvider {
    public final HttpRequestProvider delegate;

    public HttpRequestProviderAppender(final HttpRequestProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final HttpRequest get() {
        final HttpRequest request = delegate.get();
        if (!request.containsParameter("platform")) {
            // addParameter takes the value first and the parameter name second.
            request.addParameter(SdkConfigLoader.config.platform, "platform");
        }
        if (!request.containsParameter("product")) {
            request.addParameter(SdkConfigLoader.config.product, "product");
        }
        if (!request.containsParameter("version")) {
            request.addParameter(SdkConfigLoader.config.version, "version");
        }
        if (!request.containsParameter("versiontype")) {
            request.addParameter(SdkConfigLoader.config.versionType, "versiontype");
        }
        // Unlike the four fields above, aid is added with no containsParameter check, on every
        // call to get.
        request.addParameter(AidHelper.getAid(PfCommons.getApplicationContext(), false), "aid");
        return request;
    }
}
