/*
 * Turns a network-cache builder and an integer request type into a ready HttpRequest. get()
 * dispatches on the type to one static method per endpoint. Each method casts the builder to the
 * concrete class it expects and reads its ids or codes, so the builder must match the type or the
 * cast throws ClassCastException. Most methods add the locale params and the country code, join id
 * lists with RequestUrlHelper.join and set version parameters. Several add "messagedigest" only
 * when the builder supplies a non-empty value. Any type outside 0 to 19 uses the builder's string
 * field as the whole URL.
 */
package app.network.request;

import android.text.TextUtils;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.perfectlib.exceptions.LocaleCodeNotSetException;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.requests.RequestUrlHelper;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.utility.networkcache.BackgroundFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.JewelryLookFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.LookFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.MakeupListFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.NailLookFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.ResponseCollectionFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuArrayListHolder;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuCategoryFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuCodeLimitHolder;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuCollectionFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuDetailFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuItemFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuListFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuSchedulingFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuSdkFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.TaggingFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.TemplateListHolder;
import com.renvivel.perfectlib.rh.utility.networkcache.ConditionalInfoBuilder;
import com.renvivel.perfectlib.rh.utility.networkcache.ProductIdsBuilder;
import com.renvivel.perfectlib.rh.utility.networkcache.SkuQuantityBuilder;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode.FeatureType;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

/**
 * Builds the HTTP request for a network-cache builder; the request type selects
 * the endpoint and the parameters that are sent.
 */
public final class MultiRequestProvider implements HttpRequestProvider {
    /**
     * Holds the request inputs. Its runtime class must be the one the selected method casts to,
     * for example SkuSdkFetcher for type 9 or SkuQuantityBuilder for type 18.
     */
    public final Factory.Builder builder;
    /**
     * Chooses the endpoint in get(). Values 0 to 19 map to named endpoints, and any other value
     * goes to the plain-URL case.
     */
    public final int requestType;

    /**
     * Nothing here checks that bdr fits parserType. A mismatch shows up only as a
     * ClassCastException when get() runs.
     */
    public MultiRequestProvider(Factory.Builder bdr, int parserType) {
        this.requestType = parserType;
        this.builder = bdr;
    }

    @Override
    public HttpRequest get() {
        // The case numbers are the contract with callers. Renumbering a case changes which
        // endpoint an existing type value reaches and which builder class must be passed in.
        switch (this.requestType) {
            case 0:
                return backgroundsByGuids(this.builder);
            case 1:
                return genericStoreItemList(this.builder);
            case 2:
                return genericTag(this.builder);
            case 3:
                return idSystemData(this.builder);
            case 4:
                return jewelryLookList(this.builder);
            case 5:
                return lookList(this.builder);
            case 6:
                return makeupItemsByGuids(this.builder);
            case 7:
                return nailLookList(this.builder);
            case 8:
                return productGuidsBySkuGuids(this.builder);
            case 9:
                return productMapping(this.builder);
            case 10:
                return productMasksByProductGuids(this.builder);
            case 11:
                return productMaskList(this.builder);
            case 12:
                return skusByCustomShadeIds(this.builder);
            case 13:
                return skuSetsByGuids(this.builder);
            case 14:
                return skuGuidsByType(this.builder);
            case 15:
                return skusByGuids(this.builder);
            case 16:
                return templatesByGuids(this.builder);
            case 17:
                return conditionalInfo(this.builder);
            case 18:
                return inventory(this.builder);
            case 19:
                return skinCareProducts(this.builder);
            default:
                return plainUrl(this.builder);
        }
    }

    /**
     * Case 9. It calls addAppParams instead of the locale params the other methods add, then sends
     * the builder's skuId as "type".
     */
    private static HttpRequest productMapping(Factory.Builder bdr) {
        SkuSdkFetcher params = ((SkuSdkFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getProductMapping());
        NetworkManager.addAppParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(params.skuId, "type");
        return httpRequest;
    }

    /**
     * Case 16. The builder's category goes in as "contentVer", and its ids are joined into one
     * "guids" value.
     */
    private static HttpRequest templatesByGuids(Factory.Builder bdr) {
        BackgroundFetcher params = ((BackgroundFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getTemplateByGuid());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(params.category, "contentVer");
        httpRequest.addParameter(RequestUrlHelper.join(params.ids), "guids");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

    /**
     * Case 15. With limit 3, makeupver is the Integer 3. With a limit of 0 or below, it is the
     * text form of TemplateUtils.MAKEUP_VERSION. So addParameter gets a different value type on
     * each branch.
     */
    private static HttpRequest skusByGuids(Factory.Builder bdr) {
        SkuCodeLimitHolder params = ((SkuCodeLimitHolder) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getSkuByGuids());
        NetworkManager.addLocaleParams(httpRequest);
        // A positive version from the builder overrides the template makeup version.
        httpRequest.addParameter(params.limit > 0 ? Integer.valueOf(params.limit) : String.valueOf(TemplateUtils.MAKEUP_VERSION), "makeupver");
        httpRequest.addParameter("4.0", "skuformatver");
        httpRequest.addParameter(RequestUrlHelper.join(params.skuCodes), "guids");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

    /**
     * Case 18. Sends the joined ids as "skuIds" with the locale params and country code, and no
     * version parameter.
     */
    private static HttpRequest inventory(Factory.Builder bdr) {
        SkuQuantityBuilder params = ((SkuQuantityBuilder) bdr);
        // The path is joined onto NetworkManager.uriDomain directly instead of coming from
        // NetworkManager.Uris, so a change to that base string alters this endpoint as well.
        HttpRequest httpRequest = new HttpRequest(NetworkManager.uriDomain + "/service/V2/inventory");
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(RequestUrlHelper.join(params.ids), "skuIds");
        return httpRequest;
    }

    /**
     * Case 17. The type is the fixed string "sku", and the builder's ids are joined and sent as
     * "guids".
     */
    private static HttpRequest conditionalInfo(Factory.Builder bdr) {
        ConditionalInfoBuilder params = ((ConditionalInfoBuilder) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getConditionalInfo());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter("sku", "type");
        httpRequest.addParameter(RequestUrlHelper.join(params.ids), "guids");
        return httpRequest;
    }

    /**
     * Case 19. Unlike the other methods, it adds neither the locale params nor the country code.
     * It reads the language locale code itself and sends only "lang" and the joined product ids.
     */
    private static HttpRequest skinCareProducts(Factory.Builder bdr) {
        ProductIdsBuilder params = ((ProductIdsBuilder) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getSkinCareProduct());
        String languageLocaleCode = SettingHelper.getLanguageLocaleCode();
        if (!TextUtils.isEmpty(languageLocaleCode)) {
            httpRequest.addParameter(languageLocaleCode, "lang");
            httpRequest.addParameter(RequestUrlHelper.join(params.productIds), "productIds");
            return httpRequest;
        }
        // A null or empty locale code stops the build with LocaleCodeNotSetException instead of
        // sending a request with no "lang". Callers of get() for type 19 must be ready for this
        // exception.
        throw new LocaleCodeNotSetException();
    }


    /**
     * Case 14. The builder's skuCode serves both as "type" and as the key for
     * FeatureType.getMakeupVersion, so one value picks both the SKU type and the makeup version
     * sent with it.
     */
    private static HttpRequest skuGuidsByType(Factory.Builder bdr) {
        SkuSchedulingFetcher params = ((SkuSchedulingFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getSkuGUIDsByType());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(params.skuCode, "type");
        httpRequest.addParameter(FeatureType.getMakeupVersion(params.skuCode), "makeupver");
        httpRequest.addParameter("4.0", "skuformatver");
        SettingHelper.addCountryCodeParam(httpRequest);
        // The builder's locale field is sent as "messagedigest" only when it is non-empty. Null or
        // empty leaves the parameter off.
        if (!TextUtils.isEmpty(params.locale)) {
            httpRequest.addParameter(params.locale, "messagedigest");
        }
        return httpRequest;
    }

    /**
     * Case 11. The builder's skuItemId is sent as "producttype".
     */
    private static HttpRequest productMaskList(Factory.Builder bdr) {
        SkuItemFetcher params = ((SkuItemFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getProductMaskList());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(params.skuItemId, "producttype");
        return httpRequest;
    }

    /**
     * Case 12. Sends the joined custom shade ids with the template makeup version and SKU format
     * "4.0", the same version pair productGuidsBySkuGuids sends.
     */
    private static HttpRequest skusByCustomShadeIds(Factory.Builder bdr) {
        SkuArrayListHolder params = ((SkuArrayListHolder) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getSkuByCustShadeIds());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(String.valueOf(TemplateUtils.MAKEUP_VERSION), "makeupver");
        httpRequest.addParameter("4.0", "skuformatver");
        httpRequest.addParameter(RequestUrlHelper.join(params.skuList), "custshadeids");
        return httpRequest;
    }

    /**
     * Case 10. The builder's categoryIds are joined and sent as "productguids", with no version
     * parameter.
     */
    private static HttpRequest productMasksByProductGuids(Factory.Builder bdr) {
        SkuCategoryFetcher params = ((SkuCategoryFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getProductMaskByProductGUIDs());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(RequestUrlHelper.join(params.categoryIds), "productguids");
        return httpRequest;
    }

    /**
     * Case 8. The builder's skuCodes are joined and sent as "skuguids", together with the template
     * makeup version and SKU format "4.0".
     */
    private static HttpRequest productGuidsBySkuGuids(Factory.Builder bdr) {
        SkuCollectionFetcher params = ((SkuCollectionFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getProductGUIDBySkuGUID());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(String.valueOf(TemplateUtils.MAKEUP_VERSION), "makeupver");
        httpRequest.addParameter("4.0", "skuformatver");
        httpRequest.addParameter(RequestUrlHelper.join(params.skuCodes), "skuguids");
        return httpRequest;
    }

    /**
     * Case 13. It shares the float 9.0F content version and "SkuSet" type with
     * AppSettingRequestProvider's SKU-set request, but targets the by-GUID store endpoint with the
     * joined responseIds.
     */
    private static HttpRequest skuSetsByGuids(Factory.Builder bdr) {
        ResponseCollectionFetcher params = ((ResponseCollectionFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getGenericStoreItemByGuid());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(9.0F, "contentver");
        httpRequest.addParameter("SkuSet", "type");
        httpRequest.addParameter(RequestUrlHelper.join(params.responseIds), "guids");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

    /**
     * Default case. The builder's b field is used as the URL exactly as given, with no parameters
     * added, so any query it needs must already be in that string.
     */
    private static HttpRequest plainUrl(Factory.Builder bdr) {
        Factory.StringResponseBuilder params = ((Factory.StringResponseBuilder) bdr);
        return new HttpRequest(params.b);
    }

    /**
     * Case 3. Only the joined template ids are sent, as "ids", with no locale, country or version
     * parameters.
     */
    private static HttpRequest idSystemData(Factory.Builder bdr) {
        TemplateListHolder params = ((TemplateListHolder) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getIdSystemData());
        httpRequest.addParameter(RequestUrlHelper.join(params.templateIds), "ids");
        return httpRequest;
    }

    /**
     * Case 7. It shares the V3 makeup item list endpoint and the "New" order with jewelryLookList.
     * Here contentVer is the fixed string "15.0", while the jewelry request uses
     * TemplateUtils.MAKEUP_VERSION.
     */
    private static HttpRequest nailLookList(Factory.Builder bdr) {
        NailLookFetcher params = ((NailLookFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getMakeupItemListV3());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter("15.0", "contentVer");
        httpRequest.addParameter("NailLook", "type");
        httpRequest.addParameter("New", "order");
        SettingHelper.addCountryCodeParam(httpRequest);
        // A non-empty nailLookId is sent as "messagedigest". A null or empty one leaves the
        // parameter off.
        if (!TextUtils.isEmpty(params.nailLookId)) {
            httpRequest.addParameter(params.nailLookId, "messagedigest");
        }
        return httpRequest;
    }

    /**
     * Case 6. It is the only method here that sends zipJSON "true", and it uses the template
     * makeup version as "contentVer".
     */
    private static HttpRequest makeupItemsByGuids(Factory.Builder bdr) {
        MakeupListFetcher params = ((MakeupListFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getMakeupItemByGuidsV2());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(RequestUrlHelper.join(params.makeupIds), "guids");
        httpRequest.addParameter(String.valueOf(TemplateUtils.MAKEUP_VERSION), "contentVer");
        httpRequest.addParameter("true", "zipJSON");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

    private static HttpRequest jewelryLookList(Factory.Builder bdr) {
        JewelryLookFetcher params = ((JewelryLookFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getMakeupItemListV3());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(String.valueOf(TemplateUtils.MAKEUP_VERSION), "contentVer");
        httpRequest.addParameter("JewelryLook", "type");
        httpRequest.addParameter("New", "order");
        SettingHelper.addCountryCodeParam(httpRequest);
        if (!TextUtils.isEmpty(params.jewelryLookId)) {
            httpRequest.addParameter(params.jewelryLookId, "messagedigest");
        }
        return httpRequest;
    }

    /**
     * Case 5. The template makeup version goes under the lowercase key "contentver", whereas the
     * nail and jewelry list requests write "contentVer".
     */
    private static HttpRequest lookList(Factory.Builder bdr) {
        LookFetcher params = ((LookFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getLookList());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(String.valueOf(TemplateUtils.MAKEUP_VERSION), "contentver");
        SettingHelper.addCountryCodeParam(httpRequest);
        if (!TextUtils.isEmpty(params.lookId)) {
            httpRequest.addParameter(params.lookId, "messagedigest");
        }
        return httpRequest;
    }

    /**
     * Case 2. The builder's tagId becomes "type", and a non-empty extra is sent as
     * "messagedigest".
     */
    private static HttpRequest genericTag(Factory.Builder bdr) {
        TaggingFetcher params = ((TaggingFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getGenericTag());
        NetworkManager.addLocaleParams(httpRequest);
        SettingHelper.addCountryCodeParam(httpRequest);
        httpRequest.addParameter(params.tagId, "type");
        if (!TextUtils.isEmpty(params.extra)) {
            httpRequest.addParameter(params.extra, "messagedigest");
        }
        return httpRequest;
    }

    /**
     * Case 1. Both the content version and the type come from the builder, as secondaryId and
     * primaryId, so the caller chooses them. AppSettingRequestProvider's SKU-set request hits the
     * same endpoint with those fixed to 9.0F and "SkuSet".
     */
    private static HttpRequest genericStoreItemList(Factory.Builder bdr) {
        SkuDetailFetcher params = ((SkuDetailFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getGenericStoreItemList());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter(params.secondaryId, "contentver");
        httpRequest.addParameter(params.primaryId, "type");
        SettingHelper.addCountryCodeParam(httpRequest);
        if (!TextUtils.isEmpty(params.extra)) {
            httpRequest.addParameter(params.extra, "messagedigest");
        }
        return httpRequest;
    }

    /**
     * Case 0. Uses the by-GUID store endpoint with the fixed contentver "44.0" and
     * FeatureType.BACKGROUND.toString() as "type". The builder's skuIds are sent as "guids".
     */
    private static HttpRequest backgroundsByGuids(Factory.Builder bdr) {
        SkuListFetcher params = ((SkuListFetcher) bdr);
        HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getGenericStoreItemByGuid());
        NetworkManager.addLocaleParams(httpRequest);
        httpRequest.addParameter("44.0", "contentver");
        httpRequest.addParameter(FeatureType.BACKGROUND.toString(), "type");
        httpRequest.addParameter(RequestUrlHelper.join(params.skuIds), "guids");
        SettingHelper.addCountryCodeParam(httpRequest);
        return httpRequest;
    }

}
