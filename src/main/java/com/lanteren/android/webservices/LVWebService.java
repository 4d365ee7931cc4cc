/*
 * Sends HTTP requests through a new AsyncHttpClient built for each call. Targets are the API base,
 * a caller-given absolute URL, a URL-shortening endpoint, or product and cart URLs read from
 * stored campaign data. Every public entry point except getTinytUrl first checks network
 * availability and shows a no-network alert instead of sending. The caller's handler is always
 * wrapped by createHandlerWrapper, which forwards each callback unchanged and, in onFinish, shuts
 * down that request's client on a background task.
 */
package com.lanteren.android.webservices;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.fenbenor.utils.NetworkHelper;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class LVWebService {
	/**
	 * Picks one of two host sets for the URL constants below. Those constants are static finals
	 * initialized from this flag when the class loads, so changing the field later does not change
	 * them.
	 */
	private static boolean SUPER_ADMIN = false;
	/**
	 * Prefix used by getAbsoluteUrl. It already ends with a slash, so relative paths are appended
	 * directly, e.g. "campaigns" becomes this base followed by "campaigns".
	 */
	private static final String WS_BASE_URL = (SUPER_ADMIN) ? "http://dev.appvendor.example/api/v4.1/" : "http://api.brand.example/api/v4.1/";

    private static final String VUITTION_WS_CATALOG_BASE_URL = (SUPER_ADMIN) ? "http://catalog-staging.brand.example/rest/bean/brand/commerce/services/catalog/1_0/CatalogService/" : "http://catalog.brand.example/rest/bean/brand/commerce/services/catalog/1_0/CatalogService/";
    public static final String VUITTION_WS_CART_SERVER_URL = (SUPER_ADMIN) ? "https://secure-staging.brand.example" : "https://secure.brand.example";
    /**
     * Built from the server URL above, so cart paths follow the same host switch.
     */
    private static final String VUITTION_WS_CART_BASE_URL = VUITTION_WS_CART_SERVER_URL + "/rest/bean/brand/commerce/services/cart/1_0/CartService/";

    private static final String BASE_TINY_API_URL = "http://tinyurl.com/api-create.php";

    /**
     * Shuts down the client's underlying connection manager inside an AsyncTask's doInBackground,
     * off the thread that delivered onFinish. Each request owns its client, so this ends that
     * client's life; it is called only from the wrappers' onFinish.
     */
    private static void closeConnection(final AsyncHttpClient httpClient) {
        new AsyncTask<AsyncHttpClient, Void, Void>() {

            @Override
            protected Void doInBackground(AsyncHttpClient... params) {
                params[0].getHttpClient().getConnectionManager().shutdown();
                return null;
            }

        }.execute(httpClient);
    }

    /**
     * Returns a wrapper of the same handler family as responseHandler (JSON, binary or plain). The
     * JSON- and byte-typed callbacks are driven by the handler's own class, so a plain wrapper
     * around a JSON handler would deliver only the string forms. A handler that is neither JSON
     * nor binary gets the plain wrapper, which forwards only start, finish and the string success
     * and failure callbacks.
     */
    private static AsyncHttpResponseHandler createHandlerWrapper(Context context, final AsyncHttpClient httpClient,
                                                                 final AsyncHttpResponseHandler responseHandler, String host) {
        WeakReference<Context> contextReference = new WeakReference<Context>(context.getApplicationContext());
        if (responseHandler instanceof JsonHttpResponseHandler) {
            final JsonHttpResponseHandler jsonResponseHandler = (JsonHttpResponseHandler) responseHandler;
            return new JsonHttpResponseHandler() {

                @Override
                public void onStart() {
                    responseHandler.onStart();
                }

                @Override
                public void onFinish() {
                    responseHandler.onFinish();
                    // Runs after the caller's onFinish, so the caller finishes its work before the
                    // connections are released.
                    closeConnection(httpClient);
                }

                @Override
                public void onSuccess(String content) {
                    responseHandler.onSuccess(content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    responseHandler.onSuccess(statusCode, content);
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    responseHandler.onFailure(error, content);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // The JSON-typed overloads exist only on JsonHttpResponseHandler, so they are
                    // forwarded through the cast reference rather than responseHandler.
                    jsonResponseHandler.onSuccess(response);
                }

                @Override
                public void onSuccess(JSONArray response) {
                    jsonResponseHandler.onSuccess(response);
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    jsonResponseHandler.onSuccess(statusCode, response);
                }

                @Override
                public void onSuccess(int statusCode, JSONArray response) {
                    jsonResponseHandler.onSuccess(statusCode, response);
                }

                @Override
                public void onFailure(Throwable e, JSONObject errorResponse) {
                    jsonResponseHandler.onFailure(e, errorResponse);
                }

                @Override
                public void onFailure(Throwable e, JSONArray errorResponse) {
                    jsonResponseHandler.onFailure(e, errorResponse);
                }

            };
        } else if (responseHandler instanceof BinaryHttpResponseHandler) {
            final BinaryHttpResponseHandler binResponseHandler = (BinaryHttpResponseHandler) responseHandler;
            return new BinaryHttpResponseHandler() {

                @Override
                public void onStart() {
                    responseHandler.onStart();
                }

                @Override
                public void onFinish() {
                    responseHandler.onFinish();
                    closeConnection(httpClient);
                }

                @Override
                public void onSuccess(String content) {
                    responseHandler.onSuccess(content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    responseHandler.onSuccess(statusCode, content);
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    responseHandler.onFailure(error, content);
                }

                @Override
                public void onSuccess(byte[] binaryData) {
                    // Byte-array results go through the cast binary handler, since these overloads
                    // are specific to BinaryHttpResponseHandler.
                    binResponseHandler.onSuccess(binaryData);
                }

                @Override
                public void onSuccess(int statusCode, byte[] binaryData) {
                    binResponseHandler.onSuccess(statusCode, binaryData);
                }

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] binaryData, Throwable error) {
                    // Forwards the status code, headers and any body bytes of a failed binary
                    // request unchanged.
                    binResponseHandler.onFailure(statusCode, headers, binaryData, error);
                }
            };
        } else {
            return new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    responseHandler.onStart();
                }

                @Override
                public void onFinish() {
                    responseHandler.onFinish();
                    closeConnection(httpClient);
                }

                @Override
                public void onSuccess(String content) {
                    responseHandler.onSuccess(content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    responseHandler.onSuccess(statusCode, content);
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    responseHandler.onFailure(error, content);
                }
            };
        }
    }

	/**
	 * Switches to the application context so the client and cookie store do not hold on to an
	 * Activity. Each call builds a client with a 60000 ms (60 second) timeout and a
	 * PersistentCookieStore, so cookies persisted by earlier requests are sent again. The relative
	 * url is prefixed with WS_BASE_URL.
	 */
	public static void get(Context context,String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        context = context.getApplicationContext();
        if (NetworkHelper.isNetworkAvailable(context)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            client.setCookieStore(new PersistentCookieStore(context));
            String urlPath = getAbsoluteUrl(url);
            AsyncHttpResponseHandler wrapper = createHandlerWrapper(context, client, responseHandler, urlPath);
            client.get(urlPath, params, wrapper);
        } else {
            // On this path the response handler receives no callbacks at all, not even onFinish;
            // only the alert is shown.
            LVAlertPopUpHelper.showAlertNet(context, false);
        }
	}

	/**
	 * Same flow as get, but sends params as a form body to the prefixed URL.
	 */
	public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        context = context.getApplicationContext();
        if (NetworkHelper.isNetworkAvailable(context)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            client.setCookieStore(new PersistentCookieStore(context));
            String urlPath = getAbsoluteUrl(url);
            AsyncHttpResponseHandler wrapper = createHandlerWrapper(context, client, responseHandler, urlPath);
            client.post(urlPath, params, wrapper);
        } else {
            LVAlertPopUpHelper.showAlertNet(context, false);
        }
	}

    /**
     * Unlike the params form, url is used as given without the WS_BASE_URL prefix, and the entity
     * is sent with the caller's content type. The application context is the one passed to
     * client.post.
     */
    public static void post(Context context, String url, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        context = context.getApplicationContext();
        if (NetworkHelper.isNetworkAvailable(context)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setCookieStore(new PersistentCookieStore(context));
            client.setTimeout(60000);
            AsyncHttpResponseHandler wrapper = createHandlerWrapper(context, client, responseHandler, url);
            client.post(context, url, entity, contentType, wrapper);
        } else {
            LVAlertPopUpHelper.showAlertNet(context, false);
        }
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return WS_BASE_URL + relativeUrl;
    }

    /**
     * Puts the percent-encoded url into the query, e.g. "a b&c" becomes "a+b%26c". UTF-8 is a
     * charset every Java platform must support, so the wrapped exception is not expected in
     * practice.
     */
    private static String getAbsoluteTinyUrl(String url) {
        try {
            return BASE_TINY_API_URL + "?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike the other entry points, sends without a network check and without setting a timeout,
     * so the client's default timeout applies.
     */
    public static void getTinytUrl(Context context, String url, AsyncHttpResponseHandler responseHandler) {
        context = context.getApplicationContext();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        String urlPath = getAbsoluteTinyUrl(url);
        AsyncHttpResponseHandler wrapper = createHandlerWrapper(context, client, responseHandler, urlPath);
        client.get(urlPath, wrapper);
    }

    /**
     * Reads both URL templates from the stored campaigns and replaces every "%s" in each with the
     * localisation_tag string resource. Returns the product-data URL when getDataUrl is true and
     * the add-to-cart URL otherwise.
     */
    private static String getVuittonAbsoluteUrl(Context context, Resources res, String productId, boolean getDataUrl){

        String url = LVDataManager.getCampaigns(context).getFind_sku_live_data_url();
        url = url.replace("%s", res.getString(R.string.localisation_tag));

        String urlCart = LVDataManager.getCampaigns(context).getAdd_to_cart_url();
        urlCart = urlCart.replace("%s", res.getString(R.string.localisation_tag));

        return getDataUrl ? url : urlCart;
    }

    /**
     * Posts a JSON entity, with content type fixed to application/json, to a URL taken from
     * campaign data. The original context, not the application context, is used for the resource
     * lookup and for the no-network alert. No timeout is set here.
     */
    public static void vuittonPost(Context context, boolean getDataUrl, String productId, HttpEntity params, AsyncHttpResponseHandler responseHandler) {
        Context appContext = context.getApplicationContext();
        if (NetworkHelper.isNetworkAvailable(appContext)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setCookieStore(new PersistentCookieStore(appContext));
            String url = getVuittonAbsoluteUrl(context, context.getResources(), productId, getDataUrl);
            AsyncHttpResponseHandler wrapper = createHandlerWrapper(context, client, responseHandler, url);
            client.post(appContext, url, params, "application/json", wrapper);
        } else {
            LVAlertPopUpHelper.showAlertNet(context, false);
        }
    }

}
