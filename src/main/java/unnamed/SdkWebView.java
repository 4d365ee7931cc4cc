package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view the push SDK shows its web pages in ({@code FaWebViewActivity}): pages and the links
 * they open load in this view, so back walks its history.
 */
public class SdkWebView extends WebView {

    public SdkWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
    }
}
