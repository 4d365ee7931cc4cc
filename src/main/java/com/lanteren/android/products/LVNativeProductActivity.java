/*
 * Shows one product on its own screen: photos, name, reference, price, a size picker, expandable
 * info sections, chat, share, call and an add-to-cart button, with page and click events sent to
 * Tealium, Google Analytics and the app's PrimoHelper tracking. onCreate reads the product and
 * dispatch from the Intent, builds the size list from the product's alternatives and fills the
 * views through the init methods. onResume rebuilds the size spinner and calls reloadInfoProduct,
 * which fetches live SKU data and rewrites the product status and the cart button label. That
 * status is what onClickBuy uses to choose between the cart web service, a phone-number popup and
 * the dialer, and what submitTealiumPageLoad reports as stock. Every tracking call reuses
 * mAdditionalParameters, which onCreate builds from the SKU and, when opened from a campaign, the
 * current campaign's name and id.
 */
package com.lanteren.android.products;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.NetworkHelper;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.viewpagerindicator.CirclePageIndicator;
import com.lanteren.android.LVApplication;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.custom.LVCapitalButton;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.chat.Chat;
import com.lanteren.android.chat.LVChatActivity;
import com.lanteren.android.dialog.LVCountryPhonesPopup;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.dialog.LVProductSharePopup;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.helper.LVShareHelper;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.ProductParameters;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.tracking.TwitterTagHelper;
import com.lanteren.android.utils.NetworkUtils;
import com.lanteren.android.utils.StringUtils;
import com.lanteren.android.webservices.CookieSync;
import com.lanteren.android.webservices.LVMainWebService;
import com.lanteren.android.webservices.LVWebService;
import com.lanteren.android.webservices.addToCart.AddToCart;
import com.lanteren.android.webservices.data.ArticleInfo;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.Image;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.android.webservices.findskulivedata.FindSkuLiveData;
import com.lanteren.android.webview.LVLegalActivity;
import com.lanteren.android.webview.LVWebViewActivity;
import com.lanteren.tealium.TealiumUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LVNativeProductActivity extends LVBaseActivity {

    /**
     * Compile-time switch: when true, onCreate wires both chat views to launchChat and starts the
     * background check that decides whether they are shown.
     */
    private static final boolean ENABLE_IADVISE = true;
    
    /**
     * Tealium category and page tag shared by every event this screen sends, so all of them group
     * under the same product-sheet name.
     */
    private static final String TEALIUM_TAG_PRODUCT_SHEET = "ProductSheet";

    /**
     * Intent extra key for a boolean; start() fills it from its isChapterPage argument, and it
     * decides whether tracking carries campaign name and id.
     */
    public static final String FROM_CAMPAIGN = "from_campaign";
    /**
     * Read once in onCreate, then used by the tracking parameters, the chat intent, the share
     * event and submitTealiumPageLoad.
     */
    private boolean isFromCampaign = false;

    /**
     * Backs the size spinner with the sorted mProductAlternatives list, labelling each row with
     * the product's size and falling back to its name when the size is null.
     */
    private class AdapterSpinner extends ArrayAdapter<Product> {

        /**
         * Same list instance the spinner position is resolved against in initLayoutSize, so the
         * position of a row and its index here always agree.
         */
        private List<Product> mProducts;

        public AdapterSpinner(final Context context,
                final int resource,
                final int textViewResourceId,
                final List<Product> products) {
            super(context, resource, textViewResourceId, products);
            mProducts = products;
        }

        /**
         * Lets ArrayAdapter inflate or reuse the row, then overwrites the text it set with the
         * size or, when the size is null, the product name.
         */
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            final TextView textView = (TextView) v.findViewById(R.id.textView);
            final Product p = mProducts.get(position);
            if (p.getSize() != null) {
                textView.setText(p.getSize());
            } else {
                textView.setText(p.getName());
            }
            return v;
        }

        /**
         * Same labelling as getView, applied to the rows of the open drop-down list, so the closed
         * spinner and its list show the same text.
         */
        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            View v = super.getDropDownView(position, convertView, parent);
            TextView textView = (TextView) v.findViewById(R.id.textView);
            final Product p = mProducts.get(position);
            if (p.getSize() != null) {
                textView.setText(p.getSize());
            } else {
                textView.setText(p.getName());
            }
            return v;
        }
    }

    /**
     * Extra key for an optional parent Content; when present the more-products button is shown and
     * moreProductsAction reopens that content.
     */
    public final static String PARENT_CONTENT = "parent_content";
    public final static String NATIVE_PRODUCT = "native_product";
    public final static String NATIVE_DISPATCH = "native_dispatch";

    /**
     * Builds the Intent this screen needs; product and dispatch are both required, since onCreate
     * finishes at once when either extra is missing.
     */
    public static void start(final Context context, final Product product, final Dispatch dispatch,
            final boolean isChapterPage) {
        Intent nextIntent = new Intent(context, LVNativeProductActivity.class);
        nextIntent.putExtra(NATIVE_PRODUCT, product);
        nextIntent.putExtra(NATIVE_DISPATCH, dispatch);
        nextIntent.putExtra(FROM_CAMPAIGN, isChapterPage);
        context.startActivity(nextIntent);
    }

    /**
     * Phone layout only; initViews leaves this and mPageIndicator null on tablets, and
     * initPhotosLayout uses that null to pick the tablet path.
     */
    private ViewPager mViewPager;
    private LVNativeProductPagerAdapter mViewPagerAdapter;
    private CirclePageIndicator mPageIndicator;
    private ScrollView mMainScrollView;
    private TextView mTextName;
    private TextView mTextRef;
    private TextView mTextDescrip;
    private TextView mTextPrice;
    private TextView mTextAddToCart;
    private ViewGroup mLayoutSize;
    private Spinner mSpinnerSize;
    private ViewGroup mCallView;
    private ViewGroup mLayoutArticles;
    private ViewGroup mTabLeftLayout;
    private ImageView mTabThumbView;

    /**
     * Product currently shown; replaced by reloadProduit and mutated by initDataText and
     * reloadInfoProduct through setStatus.
     */
    private Product mProduct;
    private Content mParentContent;
    private LVCapitalButton more_products;

    /**
     * Passed on unchanged to the screen opened when another size is picked, so that screen passes
     * the same dispatch check in onCreate.
     */
    private Dispatch mDispatch;

    /**
     * mProduct plus those alternatives whose size differs from every entry already added, sorted;
     * it feeds the size spinner and always holds mProduct once onCreate has filled it.
     */
    private List<Product> mProductAlternatives = new ArrayList<Product>();

    /**
     * Shared tracking payload built in onCreate; reused by every PrimoHelper event, the article
     * views and the TrackInfo getters.
     */
    private AdditionalParameters mAdditionalParameters;

    /**
     * Tags that identify each info section view inside mLayoutArticles; initArticlesView looks a
     * view up by tag before inflating, so each section exists at most once.
     */
    private static String Article_Tag_detail = "detailed feature";
    private static String Article_Tag_perso = "personalisation";
    private static String Article_Tag_care = "product care";
    private static String Article_Tag_multiple_shop = "multiple shop";
    private static String Article_Tag_shop = "shopping";
    private static String Article_Tag_exchange = "echanges";
    private static String Article_Tag_service = "clien service";

    /**
     * Click-and-collect label; initDataText hides it first and shows it again only for products
     * sold online.
     */
    private LVTextView mCollectAtStoreTv;

    /**
     * Order matters here: the Intent is checked before anything reads mProduct, the alternatives
     * list is built before initViews uses its size, and initViews runs before the other init
     * methods, which read the view fields it sets.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTealiumTag(TEALIUM_TAG_PRODUCT_SHEET);
        isFromCampaign = getIntent().getBooleanExtra(FROM_CAMPAIGN, false);
        setContentView(R.layout.native_product_activity);

        EasyTracker.getTracker().sendView(getString(R.layout.native_product_activity));

        mProduct = (Product) getIntent().getSerializableExtra(NATIVE_PRODUCT);
        mParentContent = (Content) getIntent().getSerializableExtra(PARENT_CONTENT);
        // The more-products button is visible only when a parent content was passed in.
        more_products = (LVCapitalButton) findViewById(R.id.more_products);
        if (mParentContent != null) {
            more_products.setVisibility(View.VISIBLE);
        }
        mDispatch = (Dispatch) getIntent().getSerializableExtra(NATIVE_DISPATCH);

        // Missing intent data ends the screen.
        if (mProduct == null || mDispatch == null) {
            Log.v("Not recieve data!!!!");
            finish();
            return;
        }
        
        // When the screen was opened from a campaign and a current campaign exists, its tag and id
        // are added to the SKU; otherwise only the SKU is tracked.
        Campaign campaign = LVDataManager.getCurrentCampaign();
        
        if (isFromCampaign && campaign != null) {
            mAdditionalParameters = new ProductParameters.Builder()
                .setSku(mProduct.getReference())
                .setCampaignName(campaign.getCampaign_tag())
                .setCampaignId(campaign.getId()).build();
        } else {
            mAdditionalParameters = new ProductParameters.Builder()
                .setSku(mProduct.getReference()).build();
        }

        // The shown product goes first so that the size check below skips any alternative carrying
        // the same size as it.
        mProductAlternatives.add(mProduct);
        if (!mProduct.getAlternatives().isEmpty()) {
            for (final Product pAlt : mProduct.getAlternatives()) {
                // Each alternative gets the same alternatives list, so a screen opened for it
                // through the size spinner can build the same size list.
                pAlt.setAlternatives(mProduct.getAlternatives());
                boolean found = false;
                for (final Product pAlt2 : mProductAlternatives) {
                    // An alternative is added only if no entry already in the list has the same
                    // size value; this comparison uses equals, and two null sizes match.
                    if (pAlt2.getSize() == null ? pAlt.getSize() == null : pAlt2.getSize().equals(pAlt.getSize())) {
                        found = true;
                    }
                }
                // Example: the product has size M and its alternatives have sizes S, M and L; S
                // and L are added and the second M is skipped, giving three entries.
                if (found == false) {
                    mProductAlternatives.add(pAlt);
                }
            }
        }

        // Sorting by size, ignoring case, when both sizes exist, else by name; with M, S, L the
        // order becomes L, M, S, which is the order shown in the spinner.
        Collections.sort(mProductAlternatives, new Comparator<Product>() {
            @Override
            public int compare(final Product lhs, final Product rhs) {
                if (lhs.getSize() != null && rhs.getSize() != null) {
                    return lhs.getSize().compareToIgnoreCase(rhs.getSize());
                } else {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            }
        });

        // Views are looked up before initLayoutSize, which does nothing while mLayoutSize or
        // mSpinnerSize is still null.
        initViews();
        initLayoutSize();

        // The three init methods take the product so that reloadProduit can call them again for
        // another product.
        initPhotosLayout(mProduct);
        initDataText(mProduct);
        initArticlesView(mProduct);

        // Both chat views start hidden from the user's point of view and only become visible in
        // onPostExecute below, once the network check and the opening hours allow it.
        if (ENABLE_IADVISE) {
            // Header chat
            findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    launchChat(v);
                    TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "iadvizeTop");
                }
            });
            // Bottom chat
            findViewById(R.id.layout_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    launchChat(v);
                    TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "iadvizeButtom");
                }
            });

            // The internet check runs off the main thread in doInBackground; onPostExecute then
            // runs on the main thread, where the views can be changed.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(final Void... params) {
                    return NetworkUtils.isInternetAvailable();
                }

                @Override
                protected void onPostExecute(final Boolean result) {
                    super.onPostExecute(result);
                    if (result) {
                        // Each entry of getOpeningTimes is read as a pair of start and end times
                        // in seconds; the views are shown when now falls strictly between any
                        // pair.
                        Chat chat = LVDataManager.getCampaigns(LVNativeProductActivity.this).getChat();
                        if (chat != null) {
                            Date currentDate = new Date();
                            for (List<Integer> openingTimes : chat.getOpeningTimes()) {
                                // The long literal 1000l makes the product a long; with an int
                                // 1000, a value of 3,000,000 seconds would give 3,000,000,000,
                                // past the int limit of 2,147,483,647.
                                Date openingDate = new Date(openingTimes.get(0) * 1000l);
                                Date closingDate = new Date(openingTimes.get(1) * 1000l);
    
                                // Example: for a pair of 3,600 and 7,200 seconds the window runs
                                // from 3,600,000 to 7,200,000 milliseconds after the epoch, and
                                // both ends are excluded by after and before.
                                if (currentDate.after(openingDate) && currentDate.before(closingDate)) {
                                    findViewById(R.id.layout_chat).setVisibility(View.VISIBLE);
                                    findViewById(R.id.chat).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.textView_chat)).setText(chat.getCallToAction().toUpperCase());
                                    findViewById(R.id.sepactor_above_chat2).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }                    
                }
            }.execute();            
        }
    }

    /**
     * The product-sheet page is reported every time the screen becomes visible again, not only on
     * first creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        android.util.Log.v("ttt", "onstart");
        Pritatix.onStartActivity(this);
        
        // mAdditionalParameters is set in onCreate, which finishes the activity before reaching
        // this point when the Intent data is missing.
        PrimoHelper.trackPage(this, "product_sheet", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        submitTealiumPageLoad();
    }

    /**
     * The Pritatix stop call comes before super.onStop, mirroring the order of the start call in
     * onStart.
     */
    @Override
    protected void onStop() {
        Pritatix.onStopActivity(this);
        super.onStop();
    }
    
    /**
     * Works out which chat view was tapped by comparing it with the two chat views, sends the
     * matching banner or button event, and for any view opens the chat screen for this SKU.
     */
    public void launchChat(View view) {
        AdditionalParameters parameters;
        HashMap<String, String> params;
        
        // The click listeners in onCreate also send their own iadvizeTop or iadvizeButtom Tealium
        // event, so one tap produces two Tealium events.
        if (view.equals(findViewById(R.id.layout_chat))) {
            params = new HashMap<String, String>();
            params.put("product_sku", mProduct.getReference());
            parameters = new AdditionalParameters();
            parameters.addParameter("sku", mProduct.getReference());            
            
            TealiumUtils.trackEvent("ChatBanner", "ClickChatBanner", params);
            PrimoHelper.trackEvent(this, "click_chat_banner", TrackingParameters.getInstance(this).getJsonObject(parameters));
        } else if (view.equals(findViewById(R.id.chat))) {
            params = new HashMap<String, String>();
            params.put("product_sku", mProduct.getReference());
            parameters = new AdditionalParameters();
            parameters.addParameter("sku", mProduct.getReference());            
            
            TealiumUtils.trackEvent("ChatButton", "ClickChatButton", params);
            PrimoHelper.trackEvent(this, "click_chat_button", TrackingParameters.getInstance(this).getJsonObject(parameters));
        }
        
        // The chat intent carries the SKU and whether the screen came from a campaign; views other
        // than the two chat views skip tracking but still reach this line.
        startActivity(LVChatActivity.createIntent(this, mProduct.getReference(), isFromCampaign));
    }

    /**
     * Runs after onStart on every return to the screen, so the size spinner is rebuilt and the
     * live stock status is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        Tealium.onResume(this);
        // The spinner adapter and its listener are replaced on each call; the list itself is not
        // rebuilt here.
        initLayoutSize();
        reloadInfoProduct();
    }

    @Override
    public void onPause() {
        super.onPause();
        Tealium.onPause(this);
    }

    /**
     * Swaps the shown product and repeats the photo, text and article setup for it, then asks the
     * server again for its live cart status.
     */
    private void reloadProduit(final Product product) {
        mProduct = product;
        initPhotosLayout(mProduct);
        initDataText(mProduct);
        initArticlesView(mProduct);
        // reload text for add to cart
        reloadInfoProduct();
    }

    /**
     * Picks the view set by device type: phones get a ViewPager with a page indicator, tablets a
     * scrolling column of photos with a main thumbnail.
     */
    private void initViews() {
        boolean isTablet = DeviceInfoHelper.onTablet(this);
        // tablet use a scroll view
        if (!isTablet) {
            mViewPager = (ViewPager) findViewById(R.id.viewpager_photos);
            mPageIndicator = (CirclePageIndicator) findViewById(R.id.indicator_photos);
        } else {
            mTabLeftLayout = (ViewGroup) findViewById(R.id.layout_left_content);
            mTabThumbView = (ImageView) findViewById(R.id.img_main_thumb);
        }
        mMainScrollView = (ScrollView) findViewById(R.id.main_scrollview);
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextRef = (TextView) findViewById(R.id.text_ref);
        mTextDescrip = (TextView) findViewById(R.id.text_descrip);
        mTextPrice = (TextView) findViewById(R.id.text_price);
        mTextAddToCart = (TextView) findViewById(R.id.text_cart);
        mLayoutSize = (ViewGroup) findViewById(R.id.layout_size);
        mCollectAtStoreTv = (LVTextView) findViewById(R.id.collectAtStore);

        // The list always holds at least mProduct here, so this makes the row visible;
        // initLayoutSize hides it again when there is only one entry.
        mLayoutSize.setVisibility(mProductAlternatives.size() > 0 ? View.VISIBLE : View.GONE);

        mSpinnerSize = (Spinner) findViewById(R.id.spinner_size);

        mLayoutArticles = (ViewGroup) findViewById(R.id.layout_acticles);
        mCallView = (ViewGroup) findViewById(R.id.layout_call);

        // For the eng_E1 store language the call-us block is hidden; onClickBuy shows a popup of
        // phone numbers for that language instead.
        LVCampaign campaign = LVDataManager.getCampaigns(this);
        String locale = campaign.getLv_store_lang();
        if (locale != null && locale.equals("eng_E1")) {
            mCallView.setVisibility(View.GONE);
        }
    }

    /**
     * On phones the images go into a swipeable pager; on tablets each image is fetched as a bitmap
     * and stacked in a vertical layout.
     */
    private void initPhotosLayout(final Product product) {
        if (mViewPager != null) {
            mViewPagerAdapter = new LVNativeProductPagerAdapter(this, product.getImages());
            mViewPager.setAdapter(mViewPagerAdapter);

            mPageIndicator.setViewPager(mViewPager);
            mPageIndicator.setSnap(true);
            mPageIndicator.setFillColor(getResources().getColor(R.color.orange));// Color
                                                                                 // of
                                                                                 // active
            mPageIndicator.setPageColor(getResources().getColor(R.color.gray));// Color
                                                                               // of
                                                                               // passive
            mPageIndicator.setStrokeWidth(0.0f);

            // A single image (or none) makes the dots pointless, so the indicator is hidden.
            if (product.getImages().size() <= 1) {
                mPageIndicator.setVisibility(View.GONE);
            }

            // Listens on the indicator, which CirclePageIndicator forwards from the pager, so each
            // page change sends one swipe_pictures event.
            mPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    PrimoHelper.trackEvent(LVNativeProductActivity.this, "swipe_pictures", TrackingParameters.getInstance(LVNativeProductActivity.this).getJsonObject(mAdditionalParameters));
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                }
            });

            // Returning false leaves the touch for the ViewPager to handle; the disallow call only
            // keeps the outer ScrollView from taking a horizontal swipe as a vertical scroll.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        mMainScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
            });

        } else {
            // this is a tablet, photo will be display in scroll view
            int height, width = (DeviceInfoHelper.getScreenWidth(this) - (int) (this
                    .getResources().getDimension(
                    R.dimen.native_product_right_layout_width)));
            // Photos are square: width is the screen width minus the right panel width, e.g. 1280
            // minus 400 gives 880, so each bitmap is requested at 880 by 880.
            height = width;
            // The first image becomes the main thumbnail; an empty image list makes get(0) throw,
            // which the catch below logs and the screen goes on without a thumbnail.
            if (mTabThumbView != null) {
                // refresh thumbnail
                try {
                    Image image = mProduct.getImages()
                            .get(0);
                    final Bitmap bt = LVMediaHelper.getBitmap(this, image.getImage_url(),
                            width, height);
                    if (bt != null) {
                        mTabThumbView.setImageBitmap(bt);
                        mTabThumbView.setTag(bt);
                    } else {
                        Log.v("image not found for " + image.getImage_url());
                    }
                } catch (Exception e) {
                    Log.v(e.getMessage());
                }
            }

            // Images from index 1 on are added below the thumbnail; each failed or missing bitmap
            // is logged and skipped without stopping the loop.
            if (mTabLeftLayout != null) {
                // refresh main content
                for (int i = 1; i < mProduct.getImages().size(); i++) {
                    Image image = mProduct.getImages()
                            .get(i);
                    System.out.println("image URL: " + image.getImage_url());
                    try {
                        final Bitmap bt = LVMediaHelper.getBitmap(this,
                                image.getImage_url(), width, height);
                        if (bt != null) {
                            final ImageView imgv = createImageViewWithPhoto(bt);
                            mTabLeftLayout.addView(imgv);
                        } else {
                            Log.v("image not found for " + image.getImage_url());
                        }
                    } catch (Exception e) {
                        Log.v(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Fills the text views from the product and sets the cart button label from its status;
     * reloadInfoProduct later replaces that label with the live status.
     */
    private void initDataText(final Product product) {

        // Hidden first so a product that is not sold online never keeps a label shown for a
        // previous product.
        mCollectAtStoreTv.setVisibility(View.INVISIBLE);

        mTextName.setText(MSTVString.upperCaseString(this, product.getName()));
        mTextRef.setText(product.getReference());
        mTextDescrip.setText(product.getDescription());
        mTextPrice.setText(product.getPrice());
        // A missing price hides both the price text and the image next to it rather than showing
        // an empty field.
        if (product.getPrice() == null) {
            final ImageView img = (ImageView) findViewById(R.id.img);
            img.setVisibility(View.GONE);
            final TextView price = (TextView) findViewById(R.id.text_price);
            price.setVisibility(View.GONE);
        }

        // For the eng_E1 language the status is overwritten on the product itself, so onClickBuy
        // and submitTealiumPageLoad also see CALL_TO_PURCHASE.
        LVCampaign campaign = LVDataManager.getCampaigns(this);
        String eng_euro = campaign.getLv_store_lang();
        if (eng_euro.equals("eng_E1")) {
            product.setStatus("CALL_TO_PURCHASE");
        }

        // Label mapping: SOLD_ONLINE gives add to cart, CSC_SELLABLE gives call to purchase, and
        // every other status, CALL_TO_PURCHASE included, gives call for availability.
        if (product.getStatus().equals("SOLD_ONLINE")) {
            mTextAddToCart.setText(R.string.product_add_to_cart);

            // The click-and-collect text comes from the campaign; it is shown only if the view
            // exists, the application says the feature is available and the text is non-null and
            // non-empty.
            final String clickCollectTxt = LVDataManager.getCampaigns(this).getClickCollectLabel();

            // Show click & collect available
            if (mCollectAtStoreTv != null && LVApplication.isCollectAtStoreAvailable() && clickCollectTxt != null) {
                if (!clickCollectTxt.equals("")) {
                    mCollectAtStoreTv.setVisibility(View.VISIBLE);
                    mCollectAtStoreTv.setText(clickCollectTxt);
                }
            }

        } else if (product.getStatus().equals("CSC_SELLABLE")) {
            // Unlike reloadInfoProduct, this method maps only three statuses by name and sends all
            // others to the final branch.
            mTextAddToCart.setText(R.string.call_to_purchase);

        } else if (product.getStatus().equals("NOT_SELLABLE")) {
            mTextAddToCart.setText(R.string.call_for_availability);
        } else {
            mTextAddToCart.setText(R.string.call_for_availability);
        }
    }

    /**
     * Builds the size spinner only when there is more than one entry; with a single entry the
     * whole size row is hidden.
     */
    private void initLayoutSize() {
        if (mLayoutSize != null && mSpinnerSize != null) {
            if (mProductAlternatives.size() > 1) {
                mSpinnerSize.setAdapter(new AdapterSpinner(this,
                        R.layout.native_product_spinner_item_view,
                        R.id.textView, mProductAlternatives));
                // mProduct is in the list, so indexOf finds it; with the L, M, S example and the
                // product being M, the spinner opens on position 1.
                int index = mProductAlternatives.indexOf(mProduct);
                mSpinnerSize.setSelection(index);
                // The listener is set after setSelection; the selection callback for the current
                // position finds mProduct and does nothing.
                mSpinnerSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                        final Product p = mProductAlternatives.get(position);
                        // Picking another size opens a new product screen for that product with
                        // the same dispatch; FROM_CAMPAIGN is not put on that Intent, so the new
                        // screen reads false.
                        if (!p.equals(mProduct)) {
                            Intent nextIntent = new Intent(LVNativeProductActivity.this, LVNativeProductActivity.class);
                            nextIntent.putExtra(NATIVE_PRODUCT, p);
                            nextIntent.putExtra(NATIVE_DISPATCH, mDispatch);
                            startActivity(nextIntent);
                        }
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                    }
                });
            } else {
                mLayoutSize.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the list of info sections, then for each one finds or inflates a view tagged with its
     * section name in mLayoutArticles and hands it the section data, SKU and tracking parameters.
     */
    private void initArticlesView(final Product product) {
        if (mLayoutArticles != null) {
            List<ArticleInfo> articleInfos = new ArrayList<ArticleInfo>();
            LVCampaign campaign = LVDataManager.getCampaigns(this);
            // The prefix resource is stripped of brackets and spaces and split on x; e.g. (10 x 20
            // x 5) becomes 10x20x5 and then the parts 10, 20 and 5.
            String strDim = getString(R.string.product_detailed_features_prefix);
            strDim = strDim.replace("(", "");
            strDim = strDim.replace(" ", "");
            strDim = strDim.replace(")", "");
            String[] spl = strDim.split("x");
            String width = "";
            String height = "";
            String length;
            // A prefix with fewer than three parts throws here; the error is logged, and width and
            // height keep whatever was set before the failing index, starting from empty strings.
            try {
                width = spl[0];
                height = spl[1];
                length = spl[2];
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error specifying the dimensions string!!!", e);
            }
            String str_o;
            // With a length the full prefix text is used; without one a two-part label of the form
            // ( width x height ) is rebuilt from the parsed parts.
            if (product.getLength() != null) {
            	str_o = getString(R.string.product_detailed_features_prefix);
            } else {
            	str_o = new StringBuilder().append("(").append(" ")
                .append(width).append(" ")
                .append("x").append(" ")
                .append(height).append(" ").append(")").toString();
            }
            str_o = str_o.toUpperCase();
            final StringBuilder strBuilder = new StringBuilder();
            // The dimensions line appears only when width, height and unit all exist, e.g. 30 X 20
            // X 10 CM, followed by the prefix label on its own line.
            if (product.getWidth() != null && product.getHeight() != null
                    && product.getDimensionUnit() != null) {
                strBuilder.append(product.getWidth());
                strBuilder.append(" ")
                        .append("X")
                        .append(" ");
                strBuilder.append(product.getHeight());
                if (product.getLength() != null) {
                    strBuilder.append(" ")
                            .append("X")
                            .append(" ");
                    strBuilder.append(product.getLength());
                }
                strBuilder.append(" ");
                strBuilder.append(new String(product.getDimensionUnit()
                        .toUpperCase()));
                strBuilder.append("<br/>");
                strBuilder.append(str_o);
                strBuilder.append("<br/>");
            }
            // Newlines in the detailed features become br tags, as the content is built as HTML
            // text.
            if (product.getDetailed_features() != null) {
                strBuilder.append(product.getDetailed_features().replace("\n", "<br/>"));
            }
            // The detail section is added only when dimensions or detailed features produced some
            // text.
            if (strBuilder.length() > 0) {
                final ArticleInfo info = new ArticleInfo();
                info.setTitle(getString(R.string.product_detailed_features));
                info.setContent(strBuilder.toString());
                info.setType(LVDataManager.ArticleType.ProductDetail);
                articleInfos.add(info);
            }

            // The care section needs a non-empty care URL, which becomes the section content.
            if (!MSTVString.isEmptyOrNull(mProduct.getCare_url())) {

                boolean isTablet = DeviceInfoHelper
                        .onTablet(this);
                // the tablet layout is always used for product care
                isTablet = true;
                if (isTablet) {
                    final ArticleInfo info = new ArticleInfo();
                    info.setTitle(getString(R.string.product_care));
                    info.setContent(mProduct.getCare_url());
                    info.setType(LVDataManager.ArticleType.ProductCare);
                    articleInfos.add(info);
                }
            }

            // Shipping and service sections are added only when the campaign has a cart URL.
            if (!MSTVString.isEmptyOrNull(campaign.getCart_url())) {
                articleInfos.addAll(LVDataManager.getShippingInfos(this));
            }

            // Maps each section type to its view tag; types without a case get no tag and are
            // skipped below.
            for (final ArticleInfo info : articleInfos) {
                String tag = null;
                switch (info.getType()) {
                    case ProductDetail:
                        tag = Article_Tag_detail;
                        break;
                    case ProductCare:
                        tag = Article_Tag_care;
                        break;
                    case Delivery:
                        tag = Article_Tag_multiple_shop;
                        break;
                    case Payment:
                        tag = Article_Tag_shop;
                        break;
                    case Exchange:
                        tag = Article_Tag_exchange;
                        break;
                    case Service:
                        tag = Article_Tag_service;
                        break;
                    default:
                        break;
                }
                // Looking up by tag lets repeated calls, such as from reloadProduit, update the
                // existing section view instead of adding a second copy.
                if (tag != null) {
                    View view = mLayoutArticles.findViewWithTag(tag);
                    if (view == null) {
                        view = getLayoutInflater().inflate(
                                R.layout.native_product_article, null);
                        mLayoutArticles.addView(view);
                        view.setTag(tag);
                        if (view instanceof LVNativeProductArticleView) {
                            final LVNativeProductArticleView article = (LVNativeProductArticleView) view;
                            article.setArticleInfo(info);
                            article.setSku(mProduct.getReference());
                            article.setParameters(mAdditionalParameters);
                        }
                        // The personalisation section is created right after the detail section,
                        // so in the layout it follows it.
                        if (tag.equals(Article_Tag_detail)) {
                            final StringBuilder strBuilderPerso = new StringBuilder();
                            
                            // Personalisation is shown when the product can be hot-stamped or has
                            // a customization URL.
                            if (mProduct.getIs_hotstampable() || !MSTVString.isEmptyOrNull(mProduct.getCustomization_url())) {
                                view = mLayoutArticles.findViewWithTag(Article_Tag_perso);
                                if (view == null) {
                                    view = getLayoutInflater().inflate(
                                            R.layout.native_product_article_perso, null);
                                    mLayoutArticles.addView(view);
                                    view.setTag(Article_Tag_perso);
                                }
                                if (view instanceof LVNativeProductArticlePersoView) {
                                    final LVNativeProductArticlePersoView article = (LVNativeProductArticlePersoView) view;
                                    article.setProduct(mProduct);
                                    article.setParameters(mAdditionalParameters);
                                }
                            }

                            if (!MSTVString.isEmptyOrNull(mProduct.getCare_url())) {

                                boolean isTablet = DeviceInfoHelper
                                        .onTablet(this);
                                isTablet = true;
                                if (!isTablet) {
                                    view = mLayoutArticles.findViewWithTag(Article_Tag_care);
                                    if (view == null) {
                                        view = getLayoutInflater().inflate(
                                                R.layout.native_product_article_care, null);
                                        mLayoutArticles.addView(view);
                                        view.setTag(Article_Tag_care);
                                    }
                                    if (view instanceof LVNativeProductArticleCareView) {
                                        final LVNativeProductArticleCareView article = (LVNativeProductArticleCareView) view;
                                        article.setProduct(mProduct);
                                    }
                                }

                            }
                        }

                    } else if (view instanceof LVNativeProductArticleView) {
                        // Existing section views only get their data refreshed; their position in
                        // the layout stays as first added.
                        final LVNativeProductArticleView article = (LVNativeProductArticleView) view;
                        article.setArticleInfo(info);
                        article.setSku(mProduct.getReference());
                        article.setParameters(mAdditionalParameters);
                    }
                }
            }
        }
    }

    /**
     * Wraps a bitmap in a full-width ImageView scaled to fit; for a null bitmap it returns null.
     */
    private ImageView createImageViewWithPhoto(final Bitmap bt) {
        ImageView imageView = null;
        if (bt != null) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bt);
            imageView.setTag(bt);
        }
        return imageView;
    }

    /**
     * Sends the back event to both trackers before closing the screen.
     */
    public void backAction(final View target) {
        TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "Back");
        PrimoHelper.trackEvent(this, "click_back", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        finish();
    }

    /**
     * Reopens the parent content, adding its book id when present, its chapter tag and, if a
     * parent campaign was requested, that campaign's id and name.
     */
    public void moreProductsAction(final View target) {
        TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "MoreProductsButton");
        PrimoHelper.trackEvent(this, "click_book_more_products", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        if (mParentContent != null) {

            AdditionalParameters params = new AdditionalParameters();
            if (mParentContent.getBook_id() != null) {
                params.addParameter("book_id", String.valueOf(mParentContent.getBook_id()));
            }
            
            params.addParameter("chapter_title", mParentContent.getChapter_tag());
            
            if (LVDataManager.getRequestedParentCampaign() != null) {
                params.addParameter("campaign_id", String.valueOf(LVDataManager.getRequestedParentCampaign().getId()));
                params.addParameter("campaign_name", LVDataManager.getRequestedParentCampaign().getCampaign_tag());
            }
            
            openSelectedContent(mParentContent, params);
        }
    }

    /**
     * Opens the site link through an exit confirmation, using the campaign's go-back URL or, when
     * empty or null, the open_url string resource.
     */
    public void onClickLVSite(final View target) {
        
        PrimoHelper.trackEvent(this, "click_discover_more_footer", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        final LVCampaign campaign = LVDataManager.getCampaigns(this);
        String url = campaign.getGo_back_url();
        if (MSTVString.isEmptyOrNull(url)) {
            url = getString(R.string.open_url);
        }
        // The browser starts only from the dialog's positive button; the Tealium exit event below
        // is sent whether or not the user confirms.
        showExitDialog(url);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content_type", "Site");
        TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "ExitTo/LVcom", params);
    }

    /**
     * Nothing happens beyond tracking when there is no campaign or no privacy URL.
     */
    public void onClickLegal(final View target) {
        PrimoHelper.trackEvent(this, "click_legal_mention_footer", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        final LVCampaign campaign = LVDataManager.getCampaigns(this);
        if (campaign != null && !MSTVString.isEmptyOrNull(campaign.getLegal_privacy_url())) {
            final Intent intent = new Intent(this, LVLegalActivity.class);
            intent.putExtra(LVWebViewActivity.BASE_URL, campaign.getLegal_privacy_url());
            startActivity(intent);
        }
    }

    /**
     * The share popup is placed at the tapped view's position on screen: the offsets up to the
     * root, minus the current scroll.
     */
    public void onClickShare(final View target) {
        // Example: a button 40 px down in a panel at 300 px gives 340; with the scroll view
        // scrolled by 100 px the popup gets 240.
        int top = this.getRelativeTop(target);
        top -= mMainScrollView.getScrollY();
        int left = this.getRelativeLeft(target);
        showShareDialog(top, left);
    }

    /**
     * Single-View signature for click handlers; it always reports the Tealium click-to-call event.
     */
    public void onClickCall(final View target) {
        onClickCall(target, true);
    }

    /**
     * The flag lets onClickBuy skip this method's ClickToCall Tealium event, since it sends its
     * own OrderByPhone event before calling here.
     */
    public void onClickCall(final View target, final boolean shouldReportTealium) {
        PrimoHelper.trackEvent(this, "click_csc_call", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        
        if (shouldReportTealium) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("event_label", "ClickToCall");
            TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "ClientServices/ClickToCall", param);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("position", TEALIUM_TAG_PRODUCT_SHEET);
        params.put("link", "OrderByPhone");
        params.put("Event", "ClickToCall");
        try {
            LVCampaign campaign = LVDataManager.getCampaigns(this);
            String number = campaign
                    .getCustomer_service_phone_number();
            // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
            // user; a null number opens nothing.
            if (number != null) {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        } catch (final Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Chooses the purchase path from the product status: the eng_E1 phone popup, the add-to-cart
     * web service for SOLD_ONLINE, and the dialer for every other non-empty status.
     */
    public void onClickBuy(final View target) {
        PrimoHelper.trackEvent(this, "click_on_cart_button", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
        
        // An empty or null status does nothing beyond the tracking event above.
        if (!MSTVString.isEmptyOrNull(mProduct.getStatus())) {
        	LVCampaign campaign = LVDataManager.getCampaigns(this);
            String eng_euro = campaign.getLv_store_lang();
            if (eng_euro.equals("eng_E1")) {
                String html = campaign.getCall_for_inquiry();
                String styleCss = "<STYLE>@font-face\n        {\n        font-family:\"LouisVuitton-Regular\";\n        src:url(\"file:///android_asset/LouisVuitton-Regular.otf\");\n        } a{color:#C8A985}</STYLE><DIV STYLE=\"font-family:LouisVuitton-Regular; color:#505050\">%html%</DIV>";
                // The campaign HTML is placed inside a styled DIV in place of the %html% marker.
                styleCss = styleCss.replace("%html%", html);
                // Each plus sign gets a line break before it, and the next step removes the break
                // after an opening bracket; e.g. A +1 B (+2) becomes A <BR>+1 B (+2).
                styleCss = styleCss.replace("+", "<BR>+");
                styleCss = styleCss.replace("(<BR>+", "(+");
                styleCss = styleCss.replace("]]>", "");
                final FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                // The styled HTML is shown in a country-phones dialog fragment under the tag
                // country_phones.
                LVCountryPhonesPopup.newInstance("title", styleCss)
                        .show(ft, "country_phones");
            } else if (mProduct.getStatus().equals("SOLD_ONLINE")) {
                // Adds the SKU to the cart through the web service; the handler then reads the
                // reply code to pick the success or failure popup and event.
                LVMainWebService.wsAddToCart(this, mProduct.getReference(),
                        new JsonHttpResponseHandler() {

                            @Override
                            public void onSuccess(final JSONObject response) {

                                // Cookies are synced for the cart server before the reply is read,
                                // on success and failure codes alike.
                                CookieSync.syncCookie(LVNativeProductActivity.this,
                                        LVWebService.VUITTION_WS_CART_SERVER_URL);

                                JsonParser jParser;
                                JsonFactory jfactory = new JsonFactory();
                                ObjectMapper mapper = new ObjectMapper();

                                try {
                                    android.util.Log.d("test parser", "parser: " + response.toString());
                                    jParser = jfactory.createJsonParser(response.toString());

                                    String resulta = null;

                                    AddToCart addToCart = new AddToCart();

                                    // A reply without the unique key leaves resulta null, which
                                    // falls to the failure branch below.
                                    try {
                                        String obj = response.getString(AddToCart.uniqueKey);
                                        addToCart.setCode(obj);
                                        resulta = addToCart.getCode();
                                    } catch (Exception e) {
                                    	e.printStackTrace();
                                    }

                                    // F000 is the code treated as success: it shows the success
                                    // popup with the product and sends an AddToCart/Success event.
                                    if (resulta != null && resulta.equals("F000")) {

                                        LVAlertPopUpHelper
                                                .showAddToCart(
                                                        LVNativeProductActivity.this,
                                                        LVNativeProductActivity.this
                                                                .getString(R.string.product_addtocart_success),
                                                        mProduct);
                                    	HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("product_sku", mProduct.getReference());
                                        params.put("product_quantity", "1");
                                        params.put("item_attributes", mProduct.getIs_hotstampable() ? "hotstamped" : "");
                                        params.put("product_category", mProduct.getCategory());
                                        params.put("product_price", StringUtils.getTealiumPrice(mProduct.getPrice()));
                                        params.put("amount", String.valueOf(mProduct.getAmount()));
                                        params.put("currency", mProduct.getCurrency());
                                        params.put("event_label", "AddToCart/Success");
                                        params.put("event_action", "AddToCart");
                                        params.put("event_category", TEALIUM_TAG_PRODUCT_SHEET);
                                        TealiumUtils.trackEvent(params);   
                                    } else {
                                    	
                                    	// For any other code a failure event is sent and the
                                    	// message at content.details.global[0] of the reply is
                                    	// shown in the popup.
                                    	HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("product_sku", mProduct.getReference());
                                        params.put("product_quantity", "1");
                                        params.put("item_attributes", mProduct.getIs_hotstampable() ? "hotstamped" : "");
                                        params.put("product_category", mProduct.getCategory());
                                        params.put("product_price", StringUtils.getTealiumPrice(mProduct.getPrice()));
                                        params.put("amount", String.valueOf(mProduct.getAmount()));
                                        params.put("currency", mProduct.getCurrency());
                                        params.put("event_label", "AddToCart/Failure");
                                        params.put("event_action", "AddToCart");
                                        params.put("event_category", TEALIUM_TAG_PRODUCT_SHEET);
                                        TealiumUtils.trackEvent(params);

                                        if (addToCart != null) {
                                            // A reply missing content or details throws
                                            // NullPointerException or JSONException, both caught
                                            // below, so no popup is shown then.
                                            JSONObject object = (JSONObject) response.get("content");
                                            JSONObject details = (JSONObject) object.get("details");
                                            String gobal = ((JSONArray) (details.get("global"))).getString(0);
                                            LVAlertPopUpHelper.showAddToCart(LVNativeProductActivity.this, gobal, mProduct);
                                        }
                                    }

                                } catch (final JsonParseException e) {
                                    Log.e("Failed to parse server reply", e);
                                } catch (final IOException e) {
                                    Log.e("Failed to parse server reply", e);
                                } catch (final NullPointerException e) {
                                    Log.e("Failed to parse server reply", e);  
                                } catch (JSONException e) {
                                	e.printStackTrace();
								}
                            }

                            @Override
                            public void onFailure(final Throwable e, final JSONObject errorResponse) {
                            	
                            	// Unlike the code-based failure branch, item_attributes here is
                            	// the boolean as text, the price is sent unformatted and no
                            	// event_category is set.
                            	HashMap<String, String> params = new HashMap<String, String>();
                                params.put("product_sku", mProduct.getReference());
                                params.put("product_quantity", "1");
                                params.put("item_attributes", String.valueOf(mProduct.getIs_hotstampable()));
                                params.put("product_category", mProduct.getCategory());
                                params.put("product_price", mProduct.getPrice());
                                params.put("amount", String.valueOf(mProduct.getAmount()));
                                params.put("currency", mProduct.getCurrency());
                                params.put("event_label", "AddToCart/Failure");
                                params.put("event_action", "AddToCart");
                                TealiumUtils.trackEvent(params);

                                Log.e("onFailure", e);
                            }

                        });
            } else {
                // Reports OrderByPhone itself, then dials with Tealium reporting off so the click
                // is not counted twice.
                Map<String, String> param = new HashMap<String, String>();
                param.put("event_label", "ClickToCall");
                TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "OrderByPhone", param);
                onClickCall(target, false);
            }
        }
    }

    /**
     * Sums getLeft up the parent chain until the parent is the root view; the root's own offset is
     * not added.
     */
    private int getRelativeLeft(final View myView) {
        if (myView.getParent() == myView.getRootView()) {
            return myView.getLeft();
        } else {
            return myView.getLeft()
                    + this.getRelativeLeft((View) myView.getParent());
        }
    }

    /**
     * Same walk as getRelativeLeft, using getTop, so the share popup's vertical position matches
     * the tapped view.
     */
    private int getRelativeTop(final View myView) {
        if (myView.getParent() == myView.getRootView()) {
            return myView.getTop();
        } else {
            return myView.getTop()
                    + this.getRelativeTop((View) myView.getParent());
        }
    }

    /**
     * Acts as a toggle: if a share popup with this tag is already attached it is dismissed,
     * otherwise a new one is shown at the given position.
     */
    private void showShareDialog(final int top, final int left) {
        String tagShareDialog = "share dialog";
        final FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        final Fragment prev = getSupportFragmentManager()
                .findFragmentByTag(tagShareDialog);
        if (prev != null) {
            ((LVProductSharePopup) prev).dismiss();
        } else {
            // Create and show the dialog.
            ft.addToBackStack(null);
            final LVProductSharePopup tm = LVProductSharePopup.newInstance(top,
                    left);
            tm.show(ft, tagShareDialog);
        }
    }

    /**
     * Asks for confirmation before leaving the app; only the positive button opens the URL in a
     * browser.
     */
    private void showExitDialog(final String url) {
        final LVDialog dialog = new LVDialog(this);
        dialog.setMessage(getString(R.string.exit_app));
        dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        };
        dialog.negativeButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Fills the share text from the campaign template, stores subject, text and URL in
     * LVShareHelper.currentShareObject, then runs the helper for the tapped network.
     */
    public void shareActions(final View target) {
        String subject = LVDataManager.getCampaigns(this)
                .getShare_product_subject();
        String text = LVDataManager.getCampaigns(this).getShare_product_text();
        String url = mProduct.getUrl();
        // Placeholders are swapped by plain text replacement; e.g. %product_name% becomes the
        // product name wherever it appears.
        text = text.replace("%product_url%", url);
        text = text
                .replace("%product_name%", mProduct.getName());
        Bundle params = new Bundle();
        params.putString("share subject", subject);
        params.putString("share text", text);
        params.putString("share url", url);
        // Set before any network branch runs, so each LVShareHelper call reads this product's data
        // from the static field.
        LVShareHelper.currentShareObject = params;
        int id = target.getId();

        // Only Google+, Pinterest, Weibo and WeChat report a result; the other branches leave
        // success true.
        boolean success = true;
        String network = null;
        
        if (id == R.id.share_button_mail) {
            PrimoHelper.trackEvent(this, "share_email", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            LVShareHelper.shareByMail(this);
            network = getString(R.string.network_mail);
        } else if (id == R.id.share_button_message) {
            PrimoHelper.trackEvent(this, "share_sms", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            
            // On tablets SMS sharing only shows an alert and returns before the Tealium share
            // event.
            if (DeviceInfoHelper.onTablet(this)) {
                LVAlertPopUpHelper.showAlert(LVNativeProductActivity.this, getString(R.string.share_alert_title));
                return;
            } else {
                LVShareHelper.shareByMessage(this);
                network = "Sms";
            }
        } else if (id == R.id.share_button_twitter) {
            
          
            PrimoHelper.trackEvent(this, "share_twitter", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            
            
            // With no network, Twitter and Facebook show the offline alert and leave network null,
            // so no share event is sent.
            if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                LVAlertPopUpHelper.showAlertNet(this, false);
            } else {
                // The Twitter tags are static and must be set before shareByTwitter so its popup
                // can send the right events.
                TwitterTagHelper.setCancelTag("click_cancel_share_twitter");
                TwitterTagHelper.setOkTag("click_go_share_twitter");
                TwitterTagHelper.setParameters(mAdditionalParameters);
                TwitterTagHelper.setPageTag("popup_product_share_twitter");
                TwitterTagHelper.setShouldLog(true);
                TwitterTagHelper.setShouldLogPage(true);
                LVShareHelper.shareByTwitter(this);
                network = getString(R.string.network_twitter);
            }
        } else if (id == R.id.share_button_facebook) {
            PrimoHelper.trackEvent(this, "share_facebook", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            
            if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                LVAlertPopUpHelper.showAlertNet(this, false);
            } else {
                // The two listeners track the go and cancel buttons of the Facebook popup with
                // this screen's parameters.
                LVShareHelper.shareByFb(
                        this, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                PrimoHelper.trackEvent(LVNativeProductActivity.this, "click_go_share_facebook", TrackingParameters.getInstance(LVNativeProductActivity.this).getJsonObject(mAdditionalParameters));
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                PrimoHelper.trackEvent(LVNativeProductActivity.this, "click_cancel_share_facebook", TrackingParameters.getInstance(LVNativeProductActivity.this).getJsonObject(mAdditionalParameters));
                            }
                        },
                        new TrackInfo("popup_product_share_facebook", mAdditionalParameters));
                network = getString(R.string.network_facebook);
            }
        } else if (id == R.id.share_button_googleplus) {
            PrimoHelper.trackEvent(this, "share_googleplus", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            
            success = LVShareHelper.shareByGooglePlus(this);
            network = "GooglePlus";
        } else if (id == R.id.share_button_pinterest) {
            PrimoHelper.trackEvent(this, "share_pinterest", TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            
            success = LVShareHelper.shareByPinterest(this);
            network = getString(R.string.network_pinterest);
        } else if (id == R.id.share_button_weibo) {
            success = LVShareHelper.shareByWeibo(this);
            network = getString(R.string.network_weibo);
        } else if (id == R.id.share_button_wechat) {
            success = LVShareHelper.shareByWechat(this);
            network = getString(R.string.network_webchat);
        }
        
        // A failed share shows an alert; otherwise an event is sent only when a network name was
        // set, so an unmatched view id sends nothing.
        if (!success) {
            LVAlertPopUpHelper.showAlert(this, getString(R.string.share_app_alert_context));
        } else {
            if (network != null) {
                HashMap<String, String> tealiumParams = new HashMap<String, String>();
                
                // Calls getCurrentCampaign again here and uses its tag; onCreate only checks it
                // for null when building the tracking parameters.
                if (isFromCampaign) {
                    tealiumParams.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());
                }
                
                tealiumParams.put("network", network);
                tealiumParams.put("content_type", TEALIUM_TAG_PRODUCT_SHEET);
                tealiumParams.put("event_label", "Share");
                TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_SHEET, "Share" + "/" + network, tealiumParams); 
            }
        }
    }

    /**
     * Fetches live data for the current SKU, turns the cart button status into the product status
     * and button label, and resends the page load with the new stock state.
     */
    private void reloadInfoProduct() {
        LVMainWebService.wsFindSkuLiveData(this, mProduct.getReference(),
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final JSONObject response) {
                        Log.v(response);
                        JsonParser jParser;
                        JsonFactory jfactory = new JsonFactory();
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            jParser = jfactory.createJsonParser(response.toString());

                            // Jackson maps the whole reply onto FindSkuLiveData; any mapping error
                            // or missing content ends in one of the catches and leaves status and
                            // label unchanged.
                            FindSkuLiveData obj = mapper.readValue(
                                    jParser,
                                    mapper.getTypeFactory()
                                            .constructType(
                                                    FindSkuLiveData.class));
                            String btnStatus = obj.getContent()
                                    .getCartButtonStatus();
                            LVCampaign campaign = LVDataManager
                                    .getCampaigns(LVNativeProductActivity.this
                                            .getApplicationContext());
                            String eng_euro = campaign.getLv_store_lang();
                            // eng_E1 overrides whatever the server returned, matching the override
                            // in initDataText.
                            if (eng_euro.equals("eng_E1")) {
                                btnStatus = "CALL_TO_PURCHASE";
                            }
                            if (btnStatus != null) {
                                // The status is written back to mProduct so onClickBuy and
                                // submitTealiumPageLoad act on the live value.
                                mProduct.setStatus(btnStatus);
                                // SOLD_ONLINE gives add to cart; CSC_SELLABLE and CALL_TO_PURCHASE
                                // give call to purchase; every other value, known or not, gives
                                // call for availability.
                                if (btnStatus.equals(("SOLD_ONLINE"))) {
                                    mTextAddToCart
                                            .setText(R.string.product_add_to_cart);
                                } else if (btnStatus.equals("CSC_SELLABLE")) {
                                    mTextAddToCart
                                            .setText(R.string.call_to_purchase);
                                } else if (btnStatus.equals("NOT_SELLABLE")) {
                                    mTextAddToCart
                                            .setText(R.string.call_for_availability);
                                } else if (btnStatus.equals("OUT_OF_STOCK")) {
                                    mTextAddToCart
                                            .setText(R.string.call_for_availability);
                                } else if (btnStatus.equals("CALL_TO_PURCHASE")) {
                                    mTextAddToCart
                                            .setText(R.string.call_to_purchase);
                                } else if (btnStatus.equals("CLICK_TO_CALL")) {
                                    mTextAddToCart
                                            .setText(R.string.call_for_availability);
                                } else if (btnStatus.equals("PURCHASING_OPTIONS")) {
                                    mTextAddToCart
                                            .setText(R.string.call_for_availability);
                                } else {
                                    mTextAddToCart
                                            .setText(R.string.call_for_availability);
                                }

                                // The page load is sent again here, after onStart's, so the stock
                                // value reported matches the status just fetched.
                                submitTealiumPageLoad();
                            }

                        } catch (final JsonParseException e) {
                            e.printStackTrace();
                        } catch (final IOException e) {
                            e.printStackTrace();
                        } catch (final NullPointerException e) {
                            e.printStackTrace();
                        } catch (final IllegalAccessError e) {
                            e.printStackTrace();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e,
                            final JSONObject errorResponse) {
                        Log.e("onFailure", e);
                    }
                });
    }
    
    /**
     * Reports the product-sheet page to Tealium with the content, stock, SKU and category;
     * campaign data is used only when the screen came from a campaign and one is current.
     */
    void submitTealiumPageLoad() {
        
        String pageName;
        final Campaign currentCampaign = LVDataManager.getCurrentCampaign();
        // Both conditions are needed: a screen opened from a campaign with no current campaign is
        // reported as a featured product.
        final boolean fromCampaign = isFromCampaign && currentCampaign != null;
        if (fromCampaign) {
            // The tag is appended with no separator; e.g. a tag Spring gives
            // LVPass/ProductSheet/CampaignSpring.
            pageName = "LVPass/ProductSheet/Campaign" +  currentCampaign.getCampaign_tag();
        } else {
            pageName = "LVPass/ProductSheet/CampaignFeatured_Products";
        }
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("content_id",
                fromCampaign ? "Campaign/" + currentCampaign.getCampaign_tag() : "Campaign/" + "Featured Products");
        params.put("content_type",
                fromCampaign ? "Campaign" : "Footer");
        // Only SOLD_ONLINE counts as InStock; every other status is reported as OutStock.
        params.put("product_stock",
                mProduct.getStatus().equals("SOLD_ONLINE") ? "InStock"
                        : "OutStock");
        params.put("product_sku", mProduct.getReference());
        params.put("product_category", mProduct.getCategory());
        TealiumUtils.trackPage(this, pageName,
                TEALIUM_TAG_PRODUCT_SHEET, params);
    }

    /**
     * These overrides give the base activity its menu, bag, tutorial and back tracking tags, each
     * carrying this product's parameters.
     */
    @Override
    public TrackInfo getMenuClickTag() {
        return new TrackInfo("click_menu", mAdditionalParameters);
    }

    @Override
    public TrackInfo getBagClickTag() {
        // The bag tag works on a clone of the shared parameters and adds an mco key to that clone
        // before wrapping it.
        AdditionalParameters param = mAdditionalParameters.clone();
        param.addParameter("mco", "mco");
        return new TrackInfo("click_shopping_bag", param);
    }

    @Override
    public TrackInfo getBagClickTagNonMco() {
        // Same as getBagClickTag but adds a no_mco key to its clone instead.
        AdditionalParameters param = mAdditionalParameters.clone();
        param.addParameter("no_mco", "no_mco");
        return new TrackInfo("click_shopping_bag", param);
    }

    @Override
    public TrackInfo getCloseTutorialTag() {
        return new TrackInfo("close_tutorial", mAdditionalParameters);
    }

    @Override
    public TrackInfo getCloseMenuTag() {
        return new TrackInfo("click_close_menu", mAdditionalParameters);
    }

    @Override
    public TrackInfo getNativeBackTag() {
        return new TrackInfo("click_devicenativebackbutton", mAdditionalParameters);
    }

    /**
     * The close-contact action is reported under the same click_back name as backAction.
     */
    @Override
    public TrackInfo getCloseContactTag() {
        return new TrackInfo("click_back", mAdditionalParameters);
    }
}
