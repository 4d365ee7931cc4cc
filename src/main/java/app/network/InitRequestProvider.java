/*
 * Builds the SDK init HTTP request for a base URL, and each get call makes a new HttpRequest. It
 * adds the shared app parameters, the configured API key, a develop flag in develop mode only, and
 * the country of the first default locale.
 */
package app.network;

import android.os.LocaleList;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;

public final class InitRequestProvider implements HttpRequestProvider {
    public final String baseUrl;
    public final boolean developMode;

    public InitRequestProvider(final String baseUrl, final boolean developMode) {
        this.baseUrl = baseUrl;
        this.developMode = developMode;
    }

    @Override
    public final HttpRequest get() {
        // The path starts with a slash, so baseUrl should have no trailing slash or the URL gets a
        // double slash.
        final HttpRequest httpRequest = new HttpRequest(this.baseUrl + "/service/sdk/v2/init");
        NetworkManager.addAppParams(httpRequest);
        // addParameter takes the value first and the parameter name second, here the key value
        // under "apikey".
        httpRequest.addParameter(SdkConfigLoader.config.apiKey, "apikey");
        if (this.developMode) {
            httpRequest.addParameter("develop", "mode");
        }
        // Only the first entry of the default locale list counts, so other preferred locales never
        // reach the request.
        httpRequest.addParameter(LocaleList.getDefault().get(0).getCountry(), "country");
        return httpRequest;
    }
}
