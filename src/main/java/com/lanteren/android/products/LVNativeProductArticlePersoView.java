/*
 * Personalization block of a product sheet. Depending on product flags it shows a hot stamping or
 * a monogram section, and has a toggle that expands details. Two buttons open the product URL in a
 * viewer and send tracking events. The product may be set before or after inflation: setProduct
 * stores it, and onFinishInflate replays it once the sections are found. The isHotStamping value
 * chosen there decides which event names the toggle sends.
 */
package com.lanteren.android.products;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanteren.android.R;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.webservices.data.Product;

import unnamed.ClickTracker;
import unnamed.EventTracker;
import unnamed.NavigationTracker;
import unnamed.TrackingData;

public class LVNativeProductArticlePersoView extends LinearLayout {
    /**
     * Constructor context, used for tracking calls and for starting the view activity.
     */
    private final Context context;
    private Button toggleButton;
    private ViewGroup infoContainer;
    private ViewGroup hotStampingSection;
    private ViewGroup monogramSection;
    private Product product;

    private AdditionalParameters parameters;

    /**
     * False until a hot-stamping product is bound, so the toggle reports the monogram ("mom")
     * events by default.
     */
    private boolean isHotStamping = false;

    public LVNativeProductArticlePersoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        toggleButton = (Button) findViewById(R.id.button_details);
        infoContainer = (ViewGroup) findViewById(R.id.container_details);

        Button hotStampingButton = (Button) findViewById(R.id.customization_button_services);
        Button momButton = (Button) findViewById(R.id.customization_button_monogram);

        hotStampingSection = (ViewGroup) findViewById(R.id.section_hot_stamping);
        monogramSection = (ViewGroup) findViewById(R.id.section_monogram);

        hotStampingButton.setOnClickListener(this::openHotStampingSite);

        momButton.setOnClickListener(this::openMomSite);

        toggleButton.setOnClickListener(this::toggleInfo);

        // Replays a product set before inflation, when the section fields were still null and
        // nothing could be shown.
        setProduct(product);
    }

    private void toggleInfo(View view) {
        String eventName;
        int imageResource;

        // The current visibility drives the toggle: expanded collapses with a right arrow,
        // collapsed expands with a down arrow.
        if (infoContainer.getVisibility() == VISIBLE) {
            infoContainer.setVisibility(GONE);

            eventName = isHotStamping ? "close_hot_stamping_info" : "close_mom_info";
            imageResource = R.drawable.arrow_right_black;
        } else {
            infoContainer.setVisibility(VISIBLE);

            eventName = isHotStamping ? "open_hot_stamping_info" : "open_mom_info";
            imageResource = R.drawable.arrow_down_black;
        }

        Drawable icon = getResources().getDrawable(imageResource);
        toggleButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        EventTracker.track(context, eventName, TrackingData.from(context).with(parameters));

        // Sent on both open and close, with the same fixed labels.
        NavigationTracker.send(new NavigationTracker.Event("Navigate", "LVPass/ProductSheet", "ProductSheet", "Personalization"));
    }

    private void openMomSite(View view) {
        // Clicks are ignored until a product is set.
        if (product == null) {
            return;
        }
        ClickTracker.trackClick("Product_BTN_Personalisation");

        EventTracker.track(context, "go_mom", TrackingData.from(context).with(parameters));

        // Both buttons open the same product URL. With a null or empty URL no activity starts, but
        // the tracking events have already been sent.
        if (!TextUtils.isEmpty(product.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getUrl()));
            context.startActivity(intent);
        }
    }

    private void openHotStampingSite(View view) {
        if (product == null) {
            return;
        }

        // Unlike the monogram button, no click-tracker event is sent here.
        EventTracker.track(context, "go_hot_stamping", TrackingData.from(context).with(parameters));

        if (!TextUtils.isEmpty(product.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getUrl()));
            context.startActivity(intent);
        }
    }

    public void setParameters(AdditionalParameters parameters) {
        this.parameters = parameters;
    }

    public void setProduct(Product product) {
        this.product = product;

        // A null product is still stored, so later button clicks return early, but section
        // visibility is left as it was.
        if (product == null) {
            return;
        }

        // Hot stamping wins when both flags are set. If neither matches, or the sections are not
        // yet found, visibility and isHotStamping stay unchanged.
        if (product.getIsHotStamping() && hotStampingSection != null) {
            hotStampingSection.setVisibility(VISIBLE);
            isHotStamping = true;
        } else if (product.getIsMonogram() && monogramSection != null) {
            monogramSection.setVisibility(VISIBLE);
            isHotStamping = false;
        }
    }
}
