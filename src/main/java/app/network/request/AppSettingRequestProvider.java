/*
 * Builds the HTTP request for one app-setting fetch, picked by an integer type fixed at
 * construction. get() maps the type to one of several static builders, and each builder makes a
 * new request, so repeated calls never share state. Every builder adds the locale params and the
 * country code. All but the SKU-set and recommend-info builders target the app-setting URI and
 * differ only in the "type" value they send.
 */
package app.network.request;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;

public final class AppSettingRequestProvider implements HttpRequestProvider {
    /**
     * Selects the builder in get(). Values 0 to 7 have their own cases, and any other value falls
     * back to the SdkInitSetting request.
     */
    public final int settingType;

    public AppSettingRequestProvider(int settingType) {
        this.settingType = settingType;
    }

    @Override
    public HttpRequest get() {
        // Types 5, 6 and any unlisted value all produce the same SdkInitSetting request. A new
        // type needs its own case here, or it quietly gets that request.
        switch (this.settingType) {
            case 0:
                return skuSetList();
            case 1:
                return selraTiaRecommendInfo();
            case 2:
                return skincareRecommendExtraInfo();
            case 3:
                return sdkSkinCareRecommendation();
            case 4:
                return skincareDetectionFeatures();
            case 5:
                return sdkInitSetting();
            case 6:
                return sdkInitSetting();
            case 7:
                return selraTiaDetectMode();
            default:
                return sdkInitSetting();
        }
    }

    private static HttpRequest sdkInitSetting() {
        // The query is the locale params, the country code, content version "1.0" and the setting
        // name as "type". Each addParameter call passes the value first and the key second.
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter("1.0", "contentver");
        httpRequest.addParameter("SdkInitSetting", "type");
        return httpRequest;
    }

    private static HttpRequest selraTiaDetectMode() {
        // Same endpoint, version and parameters as sdkInitSetting, with only the type name
        // changed. Here the country code is added after the type instead of before it.
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter("1.0", "contentver");
        httpRequest.addParameter("SelraTiaDetectMode", "type");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

    private static HttpRequest skincareRecommendExtraInfo() {
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter("1.0", "contentver");
        httpRequest.addParameter("SkincareRecommendExtraInfo", "type");
        return httpRequest;
    }

    private static HttpRequest skincareDetectionFeatures() {
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter("1.0", "contentver");
        httpRequest.addParameter("SkincareDetectionFeatures", "type");
        return httpRequest;
    }

    private static HttpRequest sdkSkinCareRecommendation() {
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter("1.0", "contentver");
        httpRequest.addParameter("SdkSkinCareRecommendation", "type");
        return httpRequest;
    }

    private static HttpRequest skuSetList() {
        // Uses the generic store item list endpoint rather than the app-setting URI, with type
        // "SkuSet". MultiRequestProvider.skuSetsByGuids sends the same float 9.0F version and
        // "SkuSet" type to the by-GUID store endpoint.
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getGenericStoreItemList());
        NetworkManager.addLocaleParams(httpRequest);
        // The version is added as a float, unlike the string versions elsewhere, so its text form
        // comes from however HttpRequest.addParameter renders a float.
        httpRequest.addParameter(9.0F, "contentver");
        httpRequest.addParameter("SkuSet", "type");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

    private static HttpRequest selraTiaRecommendInfo() {
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getSelraTiaRecommendInfo());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        // This request has its own endpoint and no "type" parameter. Its version key is written
        // "contentVer", unlike the lowercase "contentver" used by the other builders here, so keep
        // that spelling when editing.
        httpRequest.addParameter("1.0", "contentVer");
        return httpRequest;
    }
}
