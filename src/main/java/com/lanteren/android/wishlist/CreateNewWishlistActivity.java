/*
 * Runs the screen where the user names a new wishlist and saves the product passed in the
 * "wl_product_id" extra into it. Tapping done builds a DeviceWishlist with the typed name, current
 * locale and user id and runs the create use case; if creation succeeds, the returned wishlist and
 * product id go to the add-product use case. Success records analytics, sets RESULT_OK and shows a
 * dialog whose closing finishes the screen. Every failure shows a dialog, re-enables the done
 * button and clears the submitting flag, and all pending requests are dropped when the screen
 * stops.
 */
package com.lanteren.android.wishlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.domain.model.param.AddProductToWishlistParam;
import com.lanteren.android.helper.DataManager;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.android.wishlist.api.CreateWishlistResponse;

import java.util.Locale;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.DisposableBag;
import unnamed.Dialogs;
import unnamed.LocaleHelper;
import unnamed.ServiceLocator;
import unnamed.UserUtils;

public class CreateNewWishlistActivity extends BaseActivity {

    /**
     * Holds the request subscriptions so onStop can cancel them together.
     */
    private final DisposableBag disposables = new DisposableBag();

    private EditText nameInput;

    /**
     * Set just before the create request and cleared on each failure path, after the add step, and
     * on stop, so repeated taps cannot start overlapping requests.
     */
    private boolean submitting = false;

    private final View.OnClickListener saveClickListener = v -> onSaveClick(v);

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets LocaleHelper apply its locale before any resources are
        // read.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_new_wishlist);
        ActivityHelper.setup(this);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.create_a_wishlist));

        nameInput = (EditText) findViewById(R.id.et_wishlist_name);
        nameInput.requestFocus();
        // Focusing and showing the keyboard lets the user type the name right away.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);

        findViewById(R.id.b_done).setOnClickListener(saveClickListener);

        Analytics.trackScreen("NewWishlist_Screen");
    }

    private void onSaveClick(View v) {

        // A tap while a request is in flight is ignored.
        if (submitting) return;

        // Only an empty string is rejected; a name of spaces is sent as typed.
        if (!nameInput.getText().toString().isEmpty()) {

            // The button is disabled before the request so it cannot be tapped again while
            // waiting.
            this.findViewById(R.id.b_done).setEnabled(false);
            DeviceWishlist wishlist = new DeviceWishlist();
            wishlist.setWishlistName(nameInput.getText().toString());
            // The locale is sent as language underscore country, for example language "en" and
            // country "US" give "en_US".
            Locale locale = getResources().getConfiguration().locale;
            wishlist.setLocale(locale.getLanguage() + "_" + locale.getCountry());
            String userId = UserUtils.getUserId(this);
            wishlist.setUserId(userId);

            submitting = true;
            disposables.add(ServiceLocator.from(this).getUseCases().createWishlist().execute(wishlist).subscribe(
                            result -> onWishlistCreated(result),
                            e -> onWishlistCreateFailed(e))
            );

        } else {
            Dialogs.newInstance(
                    getString(R.string.enter_a_name_for_your_wishlist),
                    null,
                    getString(R.string.ok))
                    .show(getSupportFragmentManager(), Dialogs.TAG);
            this.findViewById(R.id.b_done).setEnabled(true);
            submitting = false;
        }
    }

    private void onWishlistCreated(CreateWishlistResponse response) {
        // The call itself can succeed while reporting failure, which is handled like an error: a
        // dialog, then the button and flag are reset.
        if (response.getSuccess()) {

            // The second request depends on the wishlist returned by creation, so it starts only
            // here; submitting stays true until it finishes.
            disposables.add(ServiceLocator.from(this).getUseCases().addProductToWishlist()
                    .execute(new AddProductToWishlistParam(
                            response.getWishlist(),
                            getIntent().getStringExtra("wl_product_id")))
                    .subscribe(
                        result -> onProductAdded(result),
                            e -> onAddProductFailed(e))
            );

        } else {
            Dialogs.newInstance(
                    getString(R.string.wishlist_create_failed),
                    null,
                    getString(R.string.ok))
                    .show(getSupportFragmentManager(), Dialogs.TAG);
            this.findViewById(R.id.b_done).setEnabled(true);
            submitting = false;
        }
    }

    private void onWishlistCreateFailed(Throwable e) {
        Dialogs.newInstance(
                getString(R.string.wishlist_create_failed),
                null,
                getString(R.string.ok))
                .show(getSupportFragmentManager(), Dialogs.TAG);
        this.findViewById(R.id.b_done).setEnabled(true);
        submitting = false;
    }

    /**
     * The flag is cleared here; on an unsuccessful response the button is re-enabled and a
     * dialog is shown.
     */
    private void onProductAdded(CreateWishlistResponse response) {

        submitting = false;

        if (response.getSuccess()) {

            String productId = getIntent().getStringExtra("wl_product_id");
            Product product = null;

            // Finds the added product by matching its reference against the intent's product id;
            // the fields below are tracked only when a match was found.
            for (Product p : response.getWishlist().getWishlistProducts()) {
                if (p.getReference().equals(productId)) {
                    product = p;
                    break;
                }
            }

            // The campaign name is sent only when the "fromCampaign" extra is true; otherwise an
            // empty campaign is sent.
            if (product != null) AnalyticsTracker.track(new AnalyticsTracker.Event("Navigate", "LVPass/ProductSheet", "ProductSheet", "AddToWishlist/Success")
                    .setCampaign(getIntent().getBooleanExtra("fromCampaign", false) ? DataManager.getInstance().getCampaignName() : "")
                    .setCategory(product.getCategory())
                    .setProductReference(product.getReference())
                    .setPrice(product.getPrice())
            );

            // RESULT_OK tells the calling screen the product was saved.
            setResult(RESULT_OK);
            Analytics.trackEvent("NewWishlist_BTN_Add", nameInput.getText().toString());

            Dialogs dialog = Dialogs.newInstance(
                    getString(R.string.product_saved_successfully),
                    null,
                    null);
            // The screen is finished only after the success dialog is closed.
            dialog.setOnCloseAction(() -> {
                        finish();
                    });
            dialog.show(getSupportFragmentManager(), Dialogs.TAG);

        } else {
            Dialogs.newInstance(
                    getString(R.string.wishlist_create_failed),
                    null,
                    getString(R.string.ok))
                    .show(getSupportFragmentManager(), Dialogs.TAG);
            // The flag was already cleared at the start of this method, so only the button needs
            // resetting.
            this.findViewById(R.id.b_done).setEnabled(true);
        }
    }

    private void onAddProductFailed(Throwable e) {
        Dialogs.newInstance(
                getString(R.string.wishlist_create_failed),
                null,
                getString(R.string.ok))
                .show(getSupportFragmentManager(), Dialogs.TAG);
        this.findViewById(R.id.b_done).setEnabled(true);
        submitting = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop drops pending callbacks, so a request still running when the screen is
        // left never updates it; the button and flag are reset so saving can be retried.
        disposables.clear();
        this.findViewById(R.id.b_done).setEnabled(true);
        submitting = false;
    }
}
