/*
 * Expandable article row on a product sheet: the title goes on the button and HTML content into a
 * details text with clickable links. Clicking a ProductCare article opens the product care screen
 * with a bundle; any other type toggles the details and sends tracking. As with the
 * personalization view, the article may be set before inflation, and onFinishInflate binds it
 * again once the child views exist.
 */
package com.lanteren.android.products;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.webservices.data.ArticleInfo;

import unnamed.ArticleEventNames;
import unnamed.ClickTracker;
import unnamed.EventTracker;
import unnamed.NavigationTracker;
import unnamed.ProductCareNavigator;
import unnamed.TrackingData;

public class LVNativeProductArticleView extends LinearLayout {
    private static final String TAG = LVNativeProductArticleView.class.getSimpleName();

    private final Context context;

    private Button actionButton;
    private TextView detailsView;
    /**
     * Chooses the close or open event name. The click handler keeps it equal to whether the
     * details are shown.
     */
    private boolean expanded = false;
    private ArticleInfo articleInfo;
    private AdditionalParameters parameters;
    /**
     * Empty until setSku is called, and passed unchanged into the product care bundle.
     */
    private String sku = "";

    public LVNativeProductArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        actionButton = (Button) findViewById(R.id.button_details);
        detailsView = (TextView) findViewById(R.id.textview_details);

        actionButton.setOnClickListener(this::onActionClick);

        bindArticleInfo(articleInfo);
    }

    private void onActionClick(View view) {
        if (articleInfo == null) {
            return;
        }

        // ProductCare articles never toggle details; their content is passed on as the product
        // care image name, together with the sku and the tracking parameters.
        if (articleInfo.getType() == LVDataManager.ArticleType.ProductCare) {
            Bundle b = new Bundle();
            EventTracker.track(context, "open_product_care", TrackingData.from(context).with(parameters));
            b.putString("product_care_image_name", articleInfo.getContent());
            b.putString("product_care_sku", sku);
            b.putSerializable("product_care_params", parameters);

            ProductCareNavigator.open(context, b);

            NavigationTracker.send(new NavigationTracker.Event("Navigate", "LVPass/ProductSheet", "ProductSheet", "ProductCare"));

            return;
        }

        // Picked before the toggle below flips the state, so it describes the action being taken.
        // A null name from ArticleEventNames means no event is sent.
        String eventName = expanded ? ArticleEventNames.closeEvent(articleInfo) : ArticleEventNames.openEvent(articleInfo);

        if (eventName != null) {
            EventTracker.track(context, eventName, TrackingData.from(context).with(parameters));
        }

        // Actual visibility decides the branch, and expanded is updated to match it.
        if (detailsView.getVisibility() == VISIBLE) {
            expanded = false;

            detailsView.setVisibility(GONE);

            Drawable icon = getResources().getDrawable(R.drawable.arrow_right_black);
            actionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            if (articleInfo.getType().equals(LVDataManager.ArticleType.ProductDetail)) {
                // Only product detail articles add this click event on expansion.
                ClickTracker.trackClick("Product_BTN_Features");
            }

            detailsView.setVisibility(VISIBLE);

            expanded = true;

            Drawable icon = getResources().getDrawable(R.drawable.arrow_down_black);
            actionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            NavigationTracker.send(new NavigationTracker.Event("Navigate", "LVPass/ProductSheet", "ProductSheet", "Details"));
        }
    }

    private void bindArticleInfo(ArticleInfo article) {
        // Before inflation the views are null and binding is skipped; onFinishInflate calls this
        // again with the stored article.
        if (article == null || actionButton == null || detailsView == null) {
            return;
        }

        actionButton.setText(article.getTitle());
        // HTML content is rendered, and LinkMovementMethod makes the links in it respond to taps.
        detailsView.setText(Html.fromHtml(article.getContent()));
        detailsView.setMovementMethod(LinkMovementMethod.getInstance());

        //Service articles hide the pin icon
        if (article.getType() == LVDataManager.ArticleType.Service) {
            View pin = findViewById(R.id.image_pin);
            pin.setVisibility(View.GONE);
        }
    }

    /**
     * The article is stored first, so the onFinishInflate rebind can use it if the views are not
     * ready yet.
     */
    public void setArticleInfo(ArticleInfo article) {
        articleInfo = article;

        bindArticleInfo(article);
    }

    public void setParameters(AdditionalParameters parameters) {
        this.parameters = parameters;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
