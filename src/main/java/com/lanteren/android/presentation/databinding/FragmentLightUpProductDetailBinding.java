/*
 * Holds direct references to the views of the light-up product detail layout, so callers avoid
 * repeated lookups. The static bind method searches an already inflated root for every required id
 * in a fixed order. It builds nested bindings for the included toolbar and notification layouts,
 * then passes everything to the constructor. If a required view is absent, bind throws a
 * NullPointerException whose message carries the resource name of the first id that was not found.
 * The resulting object only stores references: the constructor does no checking, and getRoot
 * returns the root passed to it.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
import com.lanteren.android.presentation.screen.connectivity.views.FixedAspectRatioImageView;

public final class FragmentLightUpProductDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button buttonUnpair;

    @NonNull
    public final FixedAspectRatioImageView imageProduct;

    @NonNull
    public final RelativeLayout layoutConnectionInProgress;

    /**
     * Binding for the included toolbar layout, produced by ToolbarSimpleBinding.bind on the view
     * found under layout_light_up_toolbar rather than on the raw view.
     */
    @NonNull
    public final ToolbarSimpleBinding layoutLightUpToolbar;

    @NonNull
    public final LinearLayout layoutPresets;

    @NonNull
    public final LinearLayout layoutSubsection;
    /**
     * Binding for the included notification card, which bind builds by hand from the card root and
     * its title text view instead of calling a bind method.
     */
    @NonNull
    public final InAppNotificationBinding layoutUpdateSection;

    @NonNull
    public final RecyclerView recyclerPresets;

    @NonNull
    public final NestedScrollView scrollViewWrapper;

    @NonNull
    public final TextView textProductTitle;

    public FragmentLightUpProductDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonUnpair,
            @NonNull FixedAspectRatioImageView imageProduct, @NonNull RelativeLayout layoutConnectionInProgress,
            @NonNull ToolbarSimpleBinding layoutLightUpToolbar, @NonNull LinearLayout layoutPresets,
            @NonNull LinearLayout layoutSubsection, @NonNull InAppNotificationBinding layoutUpdateSection,
            @NonNull RecyclerView recyclerPresets, @NonNull NestedScrollView scrollViewWrapper,
            @NonNull TextView textProductTitle) {
        this.rootView = rootView;
        this.buttonUnpair = buttonUnpair;
        this.imageProduct = imageProduct;
        this.layoutConnectionInProgress = layoutConnectionInProgress;
        this.layoutLightUpToolbar = layoutLightUpToolbar;
        this.layoutPresets = layoutPresets;
        this.layoutSubsection = layoutSubsection;
        this.layoutUpdateSection = layoutUpdateSection;
        this.recyclerPresets = recyclerPresets;
        this.scrollViewWrapper = scrollViewWrapper;
        this.textProductTitle = textProductTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root inflated from this layout that is a RelativeLayout; the cast at the end
     * throws ClassCastException otherwise.
     */
    @NonNull
    public static FragmentLightUpProductDetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that failed, which
        // the message after the block reports.
        int id;
        // Every failed lookup breaks out of this labeled block to the shared throw below; only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = R.id.button_unpair;
            Button buttonUnpair = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonUnpair == null) {
                break missingId;
            }

            id = R.id.image_product;
            FixedAspectRatioImageView imageProduct = (FixedAspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageProduct == null) {
                break missingId;
            }

            id = R.id.layout_connection_in_progress;
            RelativeLayout layoutConnectionInProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutConnectionInProgress == null) {
                break missingId;
            }

            id = R.id.layout_light_up_toolbar;
            View layoutLightUpToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutLightUpToolbar == null) {
                break missingId;
            }
            // The toolbar is bound as soon as its root is found, so a view missing inside it fails
            // in ToolbarSimpleBinding.bind before the later outer ids are checked.
            ToolbarSimpleBinding binding_layoutLightUpToolbar = ToolbarSimpleBinding.bind(layoutLightUpToolbar);

            id = R.id.layout_presets;
            LinearLayout layoutPresets = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPresets == null) {
                break missingId;
            }

            id = R.id.layout_subsection;
            LinearLayout layoutSubsection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSubsection == null) {
                break missingId;
            }

            id = R.id.layout_update_section;
            View layoutUpdateSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpdateSection == null) {
                break missingId;
            }

            // Missing children of the included notification layout are reported against that layout
            int notificationId = R.id.notification_image;
            // The image is looked up first; if it is missing, notificationTitle stays null and
            // notificationId still names notification_image, so the error reports the image rather
            // than the title.
            ImageView notificationImage = (ImageView) ViewBindings.findChildViewById(layoutUpdateSection, notificationId);
            TextView notificationTitle = null;
            if (notificationImage != null) {
                notificationId = R.id.notification_title;
                notificationTitle = (TextView) ViewBindings.findChildViewById(layoutUpdateSection, notificationId);
            }
            // Throws here instead of breaking out, because the shared throw would report id, which
            // still holds layout_update_section rather than the missing child.
            if (notificationTitle == null) {
                String missingNotificationId = layoutUpdateSection.getResources().getResourceName(notificationId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingNotificationId));
            }
            // The included layout root must be a CardView for this cast to succeed; only the title
            // view is passed on, and the image is only checked for presence.
            InAppNotificationBinding binding_layoutUpdateSection = new InAppNotificationBinding(
                    (CardView) layoutUpdateSection, notificationTitle);

            // This lookup and the connection, information and presets title lookups below have no
            // matching field, yet each view must be present or bind fails just as for the stored
            // views.
            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycler_presets;
            RecyclerView recyclerPresets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerPresets == null) {
                break missingId;
            }

            id = R.id.scroll_view_wrapper;
            NestedScrollView scrollViewWrapper = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollViewWrapper == null) {
                break missingId;
            }

            id = R.id.text_connection_subtitle;
            TextView textConnectionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textConnectionSubtitle == null) {
                break missingId;
            }

            id = R.id.text_connection_title;
            TextView textConnectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textConnectionTitle == null) {
                break missingId;
            }

            id = R.id.text_information_title;
            TextView textInformationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textInformationTitle == null) {
                break missingId;
            }

            id = R.id.text_presets_title;
            TextView textPresetsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textPresetsTitle == null) {
                break missingId;
            }

            id = R.id.text_product_title;
            TextView textProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProductTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, and the nested bindings are passed in place of
            // the included views they were built from.
            return new FragmentLightUpProductDetailBinding((RelativeLayout) rootView, buttonUnpair, imageProduct,
                    layoutConnectionInProgress, binding_layoutLightUpToolbar, layoutPresets, layoutSubsection,
                    binding_layoutUpdateSection, recyclerPresets, scrollViewWrapper, textProductTitle);
        }
        // getResourceName gives the package:type/entry form; for example, if layout_presets is
        // absent, id is R.id.layout_presets at the break and the message ends with
        // id/layout_presets.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
