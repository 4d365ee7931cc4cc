/*
 * Shows a campaign's products as a filterable list on phones or as a paged carousel on tablets,
 * and sends tracking events for page views and clicks. onCreate reads optional tracking parameters
 * and a book. LoadDataAsyncTask then gets the Dispatch off the main thread and collects the
 * distinct categories, colors and materials; on its return it builds the views through initViews,
 * initListView, initFilterPanelView and initViewPager, in that order. The three currentSelected
 * fields hold the active filter choices, and the radio, checkbox and reset handlers update them
 * and call filterProduct, which rebuilds mProductsFilters and pushes it to the list adapter or to
 * a new pager adapter. Between onStart and onStop a broadcast receiver refreshes the shown images
 * as the media download service reports progress.
 */
package com.lanteren.android.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.NetworkHelper;
import com.fenbenor.utils.Utils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.viewpagerindicator.IconPageIndicator;
import com.lanteren.android.LVApplication;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.custom.LVColorCheckBox;
import com.lanteren.android.base.custom.LVListView;
import com.lanteren.android.base.custom.LVMaterialCheckBox;
import com.lanteren.android.base.custom.LVRadioButton;
import com.lanteren.android.base.custom.LVRadioGroup;
import com.lanteren.android.base.custom.LVToggleColorCheckBoxGroupTableLayout;
import com.lanteren.android.base.custom.LVToggleMaterialCheckBoxGroupTableLayout;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.utils.BitmapUtils;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.LVFilterImage;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.android.webview.LVLegalActivity;
import com.lanteren.android.webview.LVWebViewActivity;
import com.lanteren.tealium.TealiumUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two listener interfaces let the material and color checkbox tables report each toggled box
 * back to onMaterialCheckedChange and onColorCheckedChange.
 */
public class LVNativeListActivity extends LVBaseActivity implements
		LVToggleMaterialCheckBoxGroupTableLayout.LVToggleMaterialCheckBoxGroupTableLayoutListener,
		LVToggleColorCheckBoxGroupTableLayout.LVToggleColorCheckBoxGroupTableLayoutListener {

	/**
	 * Set only on phones and stays null on tablets; initListView and toggleListProduit test this
	 * null to skip the phone path.
	 */
	private LVListView mListView;
	private LVNativeListAdapter mListAdapter;
	/**
	 * Found in onPreExecute, so showProgress works only once the load task has started.
	 */
	private View mLoader;
	/**
	 * Static footer outside the list, shown instead of the in-list footer when exactly one product
	 * is displayed.
	 */
	private View mFooterView;
	/**
	 * Time in milliseconds of the last adapter refresh; the receiver uses it so photo downloads
	 * refresh images at most once per 4000 ms.
	 */
	private long mAdapterLastUpdate = 0L;
	
	// TealiumKeys
	private static final String TEALIUM_TAG_PRODUCT_LIST			= "ProductList";
	private static final String TEALIUM_TAG_FILTER_NAME_COLOR 		= "colors";
	private static final String TEALIUM_TAG_FILTER_NAME_CATEGORY	= "category";
	private static final String TEALIUM_TAG_FILTER_NAME_MATERIAL		= "materials";

	/**
	 * Intent extra key for the serialized Dispatch; when it is absent the load task falls back to
	 * ProductsHolder.
	 */
	public static final String NATIVE_LIST_CONTENT = "native_list_content";

	// for the chapter page
	public static final String ADDITIONAL_PARAMETERS = "additional_parameters";
	/**
	 * Boolean intent extra; when true the phone filter button is hidden.
	 */
	public static final String HIDE_FILTER = "hide_filter";
	/**
	 * True only when the intent carried AdditionalParameters; it switches page names and tracking
	 * payloads to their campaign form.
	 */
	private boolean isChapterPage = false;
	private AdditionalParameters mAdditionalParameters;

	/**
	 * Key looked up in mAdditionalParameters to find the book whose banner is shown below the
	 * products.
	 */
	public static final String PARAM_BOOK_ID = "book_id";
	public Campaign mBook;
	public DisplayImageOptions options;
	private View mListViewHeaderView;
	private ViewGroup mTabletFilterPanel;
	private Button mFilterButton, mResetAllButton;
	private Button mCategoryResetButton, mMaterialResetButton, mColorResetButton, mTabletCategoryResetButton,
			mTabletMaterialResetButton, mTabletColorResetButton;
	private TextView mTVNumber, mTextCategory, mTextMaterial, mTextColor, mTextSelectedColorName;

	/**
	 * Whether the filter panel is open; toggleListProduit or toggleFilterPanel flips it before
	 * onClickFilter reads it.
	 */
	private boolean mIsShowFilterPanel;
	/**
	 * Blocks the panel toggles from running again while a toggle is in progress.
	 */
	private boolean isAnimating;

	private Dispatch mDispatch;

	/**
	 * Null means no filter on that attribute. currentSelectedCategory holds the localized label
	 * used for matching, and currentSelectedCategoryNonLocalised holds the raw category that goes
	 * into tracking.
	 */
	private String currentSelectedCategory, currentSelectedColor, currentSelectedMaterial,
			currentSelectedCategoryNonLocalised;

	/**
	 * Products that pass the current filters, in dispatch order; list and pager positions index
	 * into this list.
	 */
	private List<Product> mProductsFilters = new ArrayList<Product>();
	/**
	 * Kept parallel to mNonLocalizedCategories: index i of both comes from the same product, and
	 * the radio buttons are added in this order, so a button's child index selects the entry in
	 * both.
	 */
	private List<String> mCategories = new ArrayList<String>();
	private List<String> mNonLocalizedCategories = new ArrayList<String>();

	/**
	 * Distinct colors and materials as filter icons, deduplicated in loadProductInfos.
	 */
	private List<LVFilterImage> mColors = new ArrayList<LVFilterImage>();
	private List<LVFilterImage> mMaterials = new ArrayList<LVFilterImage>();

	private IconPageIndicator mPageIndicator;
	private ViewPager mTabletViewPager;
	private LVNativeListCarouselAdapter mTabletViewPagerAdapter;

	private ViewGroup mLayoutCategory, mLayoutColor, mLayoutMaterial;
	private LVRadioGroup mRadioGroupCategory;
	
	private LVToggleColorCheckBoxGroupTableLayout mCheckBoxGroupColor;
	private LVToggleMaterialCheckBoxGroupTableLayout mCheckBoxGroupMaterial;

	/**
	 * Registered in onStart and unregistered in onStop, so download updates arrive only while the
	 * activity is started.
	 */
	private BootstrapBroadcastReceiver mReceiver = new BootstrapBroadcastReceiver();

	private LinearLayout mTabletFilterLinearLayout;
	private ViewGroup mTabletSmallFilterPanel;
	/**
	 * In-list footer; it stays null until initListView inflates it for any case other than a
	 * single product without a book.
	 */
	private View mSeparatorCM, mSeparatorMC, mListFooterView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTealiumTag(TEALIUM_TAG_PRODUCT_LIST);
		
		setContentView(R.layout.native_list_activity);
		EasyTracker.getTracker().sendView(getString(R.layout.native_list_activity));
		
		// A non-null extra marks a chapter page; otherwise an empty parameter set is used, so
		// later tracking calls always have a parameter object.
		mAdditionalParameters = (AdditionalParameters) getIntent().getSerializableExtra(ADDITIONAL_PARAMETERS);
		if (mAdditionalParameters == null) {
			mAdditionalParameters = new AdditionalParameters();
		} else {
			isChapterPage = true;
		}

		String bookId = mAdditionalParameters.get(PARAM_BOOK_ID);
		
		// Skips both a missing id and the literal text null; any other value must parse as an
		// integer, or Integer.valueOf throws NumberFormatException.
		if (bookId!= null && !bookId.equals("null")) {
			mBook = LVDataManager.getBookById(Integer.valueOf(bookId), this);
		}


		Log.v("book", "list book " + (mBook==null? "null" : "not null!"));
		mFooterView = findViewById(R.id.list_footer);

		// Data loading and all view setup happen in this task, so mDispatch and the filter views
		// stay null until onPostExecute runs.
		new LoadDataAsyncTask().execute();

	}

	@Override
	protected void onStart() {
		super.onStart();
		Pritatix.onStartActivity(this);

		// Chapter pages send their parameters under the chapter page name; the featured list sends
		// the same call under its fixed name.
		PrimoHelper.trackPage(this, (isChapterPage ? "chapter_page" : "featured_products_fixed"),
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		// Same action string that BootstrapBroadcastReceiver checks before reading the result
		// code.
		IntentFilter intentFilter = new IntentFilter("com.lanteren.android.sync.MediaDownloaderIntentService.action.response");
		registerReceiver(mReceiver, intentFilter);
		reportTealiumPage();
	}
	
	/**
	 * Sends the page view with a campaign-specific name and content_id on chapter pages; a
	 * campaign tag X gives the name LVPass/ProductList/CampaignX. onClickFilter also calls it when
	 * filtered results are shown.
	 */
	private void reportTealiumPage() {
		String pageName;
		if( isChapterPage )
			pageName = "LVPass/ProductList/Campaign" + LVDataManager.getCurrentCampaign().getCampaign_tag();
		else
			pageName = "LVPass/ProductList";
		Map<String, String> params = new HashMap<String, String>();
		params.put("site_id", "LVPassApp");
		if( isChapterPage )
			params.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());
		params.put("content_type", isChapterPage ? "Campaign" : "Footer");
		TealiumUtils.trackPage(this, pageName, TEALIUM_TAG_PRODUCT_LIST, params);
	}

	@Override
	protected void onStop() {
		Pritatix.onStopActivity(this);
		// Pairs with registerReceiver in onStart; unregistering a receiver that is not registered
		// throws IllegalArgumentException, so the two calls must stay balanced.
		unregisterReceiver(mReceiver);
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Needs mBook to be non-null, which both callers check, and does nothing when the book has no
	 * banner data. It runs on first setup, and on tablets again after each filter change because
	 * resetList rebuilds the pager.
	 */
	private void setupBookBanner() {

		Campaign.BannerData banner = mBook.getBannerData();
		Log.d("book", "banner data " + (banner==null? "null" : "not null"));
		if (banner != null ) {
			FrameLayout footer = (FrameLayout) findViewById(R.id.book_footer);
			TextView footerText = (TextView) findViewById(R.id.book_footer_txt);
			footerText.setText(banner.getText());
			// Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
			// so both banner colors must be valid color strings.
			footer.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
			footerText.setTextColor(Color.parseColor(banner.getFontColor()));


			// The banner icon arrives as Base64 text and is drawn to the left of the banner text.
			Bitmap bmp = BitmapUtils.decodeBase64(banner.getIcon());
			footerText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.getResources(), bmp), null, null, null);
			footer.setVisibility(View.VISIBLE);
			Log.v("book", "height of footer " + footer.getHeight());

			if (mListView != null) {

				// The footer's height is known only after layout, so the padding is applied in a
				// posted runnable. The bottom padding, with clipping turned off, lets the last
				// rows scroll up clear of the banner.
				footer.post(new Runnable() {
					@Override
					public void run() {
						RelativeLayout.LayoutParams listParam = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
						mListView.setPadding(0,0,0,findViewById(R.id.book_footer).getHeight());
						mListView.setClipToPadding(false);
						mListView.setLayoutParams(listParam);
						mListView.invalidate();
					}
				});
			}

			// Records the click with both trackers before opening the banner's content.
			footer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PrimoHelper.trackEvent(LVNativeListActivity.this, "click_book_banner",
							TrackingParameters.getInstance(LVNativeListActivity.this).getJsonObject(mAdditionalParameters));
					TealiumUtils.trackEvent(TEALIUM_TAG_PRODUCT_LIST, "BookBanner");

					openSelectedContent(banner.getContent());
				}
			});
		}
	}
	
	/**
	 * Joins name and value with a slash and uses an empty value for null: colors and red give
	 * colors/red, while colors and null give colors/.
	 */
	private String buildTealiumFilterString(final String filterName, final String filterParam) {
		return String.format("%s/%s", filterName, (filterParam == null ? "" : filterParam));
	}
	
	/**
	 * Returns an empty map when there is no current campaign. Otherwise it builds a filter string
	 * such as category/bags;materials/;colors/red; from the current choices, using the raw
	 * category, and adds the number of products now shown.
	 */
	private HashMap<String, String> createOnLoadTealiumStub() {
		HashMap<String, String> params = new HashMap<String, String>();
		
		Campaign campaign = LVDataManager.getCurrentCampaign();
		if( campaign != null ) {
			StringBuilder sbPageName = new StringBuilder();
			sbPageName.append(TEALIUM_TAG_PRODUCT_LIST);
			sbPageName.append("/Campaign");
			sbPageName.append(campaign.getCampaign_tag());
			params = TealiumUtils.createOnPageLoadStub(this, sbPageName.toString(), TEALIUM_TAG_PRODUCT_LIST);
			
			StringBuilder sbAllFilter = new StringBuilder();
			sbAllFilter.append(buildTealiumFilterString(TEALIUM_TAG_FILTER_NAME_CATEGORY, currentSelectedCategoryNonLocalised));
			sbAllFilter.append(";");
			sbAllFilter.append(buildTealiumFilterString(TEALIUM_TAG_FILTER_NAME_MATERIAL, currentSelectedMaterial));
			sbAllFilter.append(";");
			sbAllFilter.append(buildTealiumFilterString(TEALIUM_TAG_FILTER_NAME_COLOR, currentSelectedColor));
			sbAllFilter.append(";");
			
			params.put("isearch_allfilter", sbAllFilter.toString());
			params.put("isearch_result", String.valueOf(mProductsFilters.size()));
			params.put("display_grid", "grid");
			System.out.println("HashMap:\n" + params.toString());
		}
		return params;
	}

	/**
	 * Looks up a string resource named product_category_ plus the category, with hyphens turned
	 * into underscores because resource names cannot contain hyphens: leather-goods looks up
	 * product_category_leather_goods. An id of 0 means no such resource, so the raw category is
	 * returned; a null category returns None.
	 */
	public String getLocalizedCategory(String category) {

		String localized = "None";
		if (category == null ) {
			com.fenbenor.utils.log.Log.v("Should not happen");
		} else {
            String sCategoryWithoutHyphen = category.replace('-', '_');

            int id = getResources().getIdentifier("product_category_" + sCategoryWithoutHyphen, "string", this.getPackageName());
			if (id != 0) {
				localized = this.getString(id);
			} else {
				localized = category;
			}
		}

		return localized;

	}
	
	/**
	 * Runs on the background thread before any view exists. Each new category label is added once,
	 * with that product's raw category at the same index of mNonLocalizedCategories. Each color or
	 * material is added once, as judged by LVFilterImage.equals. Products with an empty value get
	 * none written into that field.
	 */
	private void loadProductInfos(Dispatch dispatch) {

		List<Product> products = dispatch.getProducts();
		for (Product p : products) {
			String category = p.getCategory_Label();
			if (!MSTVString.isEmptyOrNull(category)) {
				
				// Deduplicates by label only, so when two raw categories share a label only the
				// first raw value is kept.
				if (!mCategories.contains(category)) {
					mCategories.add(category);
					mNonLocalizedCategories.add(p.getCategory());
				}
			} else {
				p.setCategory("none");
			}
			
			if (!MSTVString.isEmptyOrNull(p.getColor())) {
				
				boolean isAdd = true;
				LVFilterImage obj = new LVFilterImage();
				obj.setImageName(p.getColor());
				obj.setImageURL(p.getColor_icon_url());
				// Linear scan; the new icon is added only if no existing entry equals it.
				for (LVFilterImage item : mColors) {
					if (item.equals(obj)) {
						isAdd = false;
					}
				}
				if (isAdd) {
					mColors.add(obj);
				}
			} else {
				p.setColor("none");
			}
			
			if (!MSTVString.isEmptyOrNull(p.getMaterial())) {
				
				boolean isAdd = true;
				LVFilterImage obj = new LVFilterImage();
				obj.setImageName(p.getMaterial());
				obj.setImageURL(p.getMaterial_icon_url());
				for (LVFilterImage item : mMaterials) {
					if (item.equals(obj)) {
						isAdd = false;
					}
				}
				if (isAdd) {
					mMaterials.add(obj);
				}
			} else {
				p.setMaterial("none");
			}
			
		}

		// Starts with every product shown, before any filter is chosen.
		mProductsFilters.clear();
		mProductsFilters.addAll(dispatch.getProducts());
		
	}

	/**
	 * Phones inflate a separate filter header, which initListView later adds to the list; tablets
	 * find the same filter views in the activity's own layout. Each section whose value list is
	 * empty is hidden.
	 */
	private void initViews() {

		boolean isTablet = DeviceInfoHelper.onTablet(this);
		if (!isTablet) {
			mListViewHeaderView = getLayoutInflater().inflate(R.layout.filterlayout, null);
		} else {
			mListViewHeaderView = findViewById(android.R.id.content);
		}

		mFilterButton = (Button) mListViewHeaderView.findViewById(R.id.button_filter);

		if( getIntent().getBooleanExtra(HIDE_FILTER, false) ) {
			mFilterButton.setVisibility(View.GONE);
		}

		mTVNumber = (TextView) findViewById(R.id.textView_number);
		// Russian counts need three plural forms, which getRussianFilterQuantityString chooses.
		if(LVApplication.isRussian()) {
			mTVNumber.setText(getRussianFilterQuantityString(mProductsFilters.size()));
		} else {
			mTVNumber.setText(String.valueOf(mProductsFilters.size()) + " " + getString(R.string.product_results));
		}

		mLayoutCategory = (ViewGroup) mListViewHeaderView.findViewById(R.id.layout_categories);
		mCategoryResetButton = (Button) mListViewHeaderView.findViewById(R.id.bt_category_reset);
		mTextCategory = (TextView) mListViewHeaderView.findViewById(R.id.text_categories);
		mTextCategory.setText(MSTVString.upperCaseString(this, mTextCategory.getText()));
		if (mCategories.size() <= 0) {
			mLayoutCategory.setVisibility(View.GONE);
		}

		mLayoutMaterial = (ViewGroup) mListViewHeaderView.findViewById(R.id.layout_material);
		mRadioGroupCategory = (LVRadioGroup) mListViewHeaderView.findViewById(R.id.radiogroup_category);
		mCheckBoxGroupMaterial = (LVToggleMaterialCheckBoxGroupTableLayout) mListViewHeaderView
				.findViewById(R.id.checkboxgroup_material);
		mMaterialResetButton = (Button) mListViewHeaderView.findViewById(R.id.bt_material_reset);
		mTextMaterial = (TextView) mListViewHeaderView.findViewById(R.id.text_materials);
		mTextMaterial.setText(MSTVString.upperCaseString(this, mTextMaterial.getText()));
		if (mMaterials.size() <= 0) {
			mLayoutMaterial.setVisibility(View.GONE);
		}

		mLayoutColor = (ViewGroup) mListViewHeaderView.findViewById(R.id.layout_colors);
		mCheckBoxGroupColor = (LVToggleColorCheckBoxGroupTableLayout) mListViewHeaderView
				.findViewById(R.id.checkboxgroup_color);
		mColorResetButton = (Button) mListViewHeaderView.findViewById(R.id.bt_color_reset);
		mTextSelectedColorName = (TextView) mListViewHeaderView.findViewById(R.id.text_color_name);
		mTextColor = (TextView) mListViewHeaderView.findViewById(R.id.text_colors);
		mTextColor.setText(MSTVString.upperCaseString(this, mTextColor.getText()));
		if (mColors.size() <= 0) {
			mLayoutColor.setVisibility(View.GONE);
		}

		mResetAllButton = (Button) mListViewHeaderView.findViewById(R.id.bt_reset_all);

		mTabletFilterPanel = (ViewGroup) mListViewHeaderView.findViewById(R.id.scrollView_filters);

		if (isTablet) {

			// -- Carousel
			mTabletViewPager = (ViewPager) findViewById(R.id.pager);

			// filter pannel
			mSeparatorCM = (View) findViewById(R.id.separator_category_material);
			mSeparatorMC = (View) findViewById(R.id.separator_material_color);
			mTabletFilterLinearLayout = (LinearLayout) findViewById(R.id.linearlayout_filters);
			// A separator shows only between two visible neighbouring sections; when all three
			// sections are shown, the filter row fills the width.
			if (mLayoutCategory.getVisibility() == View.VISIBLE && mLayoutMaterial.getVisibility() == View.VISIBLE) {
				mSeparatorCM.setVisibility(View.VISIBLE);
			}

			if (mLayoutMaterial.getVisibility() == View.VISIBLE && mLayoutColor.getVisibility() == View.VISIBLE) {
				mSeparatorMC.setVisibility(View.VISIBLE);
			}

			if (mLayoutCategory.getVisibility() == View.VISIBLE && mLayoutMaterial.getVisibility() == View.VISIBLE
					&& mLayoutColor.getVisibility() == View.VISIBLE) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTabletFilterLinearLayout
						.getLayoutParams();
				params.gravity = Gravity.FILL_HORIZONTAL;
			}

			mPageIndicator = (IconPageIndicator) findViewById(R.id.indicator_photos);
			
			mTabletCategoryResetButton = (Button) findViewById(R.id.button_small_filters_reset_category);
			mTabletMaterialResetButton = (Button) findViewById(R.id.button_small_filters_reset_material);
			mTabletColorResetButton = (Button) findViewById(R.id.button_small_filters_reset_color);
			mTabletSmallFilterPanel = (ViewGroup) findViewById(R.id.layout_small_filters);

		} else {
			// Only phones get the list view; the tablet branch above sets up the carousel instead.
			mListView = (LVListView) findViewById(R.id.listView);
		}
	}
	
	/**
	 * Phone only. The filter header is added as a non-selectable row 0, so each product row sits
	 * one position after its index in mProductsFilters.
	 */
	private void initListView() {
		
		if (mListView != null) {
			
			mListView.addHeaderView(mListViewHeaderView, null, false);

			if (mBook != null) {
				setupBookBanner();
			}

			// A single product without a book shows the static footer instead of a list footer; on
			// first setup mListFooterView is still null here.
			if (mDispatch.getProducts().size() == 1 && mBook==null) {
				if(mListFooterView != null){
					mListFooterView.setVisibility(View.GONE);
				}
				mFooterView.setVisibility(View.VISIBLE);
			} else {
				mListFooterView = getLayoutInflater().inflate(R.layout.native_list_footer, null);
				mListView.addFooterView(mListFooterView, null, false);
			}
			if (mDispatch.getProducts().size() > 0) {
				mListAdapter = new LVNativeListAdapter(this, mDispatch.getProducts());
				mListView.setAdapter(mListAdapter);
				mListView.setFocusable(false);
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
						ImageView imageView = (ImageView) parent.findViewById(R.id.product_image_view);
						if (imageView.getDrawable() != null) {
							// Position minus one skips the header row, so tapping the first
							// product gives position 1 and index 0. The sku parameter is added
							// only for this event and removed right after it.
							mAdditionalParameters.addParameter("sku", mProductsFilters.get(position - 1).getReference());
							PrimoHelper.trackEvent(LVNativeListActivity.this, "click_sku",
									TrackingParameters.getInstance(LVNativeListActivity.this).getJsonObject(mAdditionalParameters));
							mAdditionalParameters.removeParameter("sku");

							Product obj = mProductsFilters.get(position - 1);
							goToNativeProductActivity(obj);
						}
					}
				});
			}
			// Seeds the time the download receiver uses to space out refreshes.
			mAdapterLastUpdate = new java.util.Date().getTime();
		}
	}

	/**
	 * Fills the category radio group in mCategories order and hands the distinct materials and
	 * colors to their checkbox tables, with this activity as their listener.
	 */
	private void initFilterPanelView() {

		DeviceInfoHelper.onTablet(this);

		if (mRadioGroupCategory != null && mCategories.size() > 0) {
			for (String c : mCategories) {
				mRadioGroupCategory.addView(createRadioButton(LVNativeListActivity.this, c));
				// Set again on each pass of the loop; every listener set is the same, so the one
				// set last is the one in effect.
				mRadioGroupCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						
						String prevSelection = currentSelectedCategory;

						// When clearCheck runs, checkedId is -1 and no button is found, so the
						// else branch clears the category.
						RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
						if (radioButton != null && radioButton.isChecked()) {
							// Tag true tells this button's click listener, which runs after this
							// change, that the click has just selected it.
							radioButton.setTag(true);

							int idx = group.indexOfChild(radioButton);
							// The child index maps to both category lists because the buttons were
							// added in the same order as the lists.
							if ( idx >= 0 && idx < mCategories.size() ) {
								currentSelectedCategory = mCategories.get(idx);
								currentSelectedCategoryNonLocalised = mNonLocalizedCategories.get(idx);
							}
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("isearch_lastfilter", 
								buildTealiumFilterString(TEALIUM_TAG_FILTER_NAME_CATEGORY, currentSelectedCategoryNonLocalised));
							TealiumUtils.trackEvent(
								"Filters/" + TEALIUM_TAG_FILTER_NAME_CATEGORY,
								"SelectFilter",
								params);
						} else {
							currentSelectedCategory = null;
							currentSelectedCategoryNonLocalised = null;

						}

						// Refilters on every change, including the clear that comes from a reset.
						filterProduct();

					}
				});

			}
		}

		if (mCheckBoxGroupMaterial != null && mMaterials.size() > 0) {

			mCheckBoxGroupMaterial.setCheckedChangeListener(this);
			mCheckBoxGroupMaterial.setMaterials(mMaterials);
		}
		if (mCheckBoxGroupColor != null && mColors.size() > 0) {

			mCheckBoxGroupColor.setCheckedChangeListener(this);
			mCheckBoxGroupColor.setColors(mColors);
		}

	}

	private void initViewPager() {

		if (mTabletViewPager != null) {
			
			if (mTabletViewPagerAdapter != null) {
				mTabletViewPagerAdapter.notifyDataSetChanged();
				mTabletViewPager.setCurrentItem(0);
				mTabletViewPagerAdapter.clearAll();
			}
			
			mTabletViewPagerAdapter = new LVNativeListCarouselAdapter(this, getSupportFragmentManager(),
					LVNativeListCarouselFragment.class.getName(), mProductsFilters);
			mTabletViewPager.setAdapter(mTabletViewPagerAdapter);
			mTabletViewPagerAdapter.notifyDataSetChanged();
			mTabletViewPager.setOffscreenPageLimit(3);
			mTabletViewPager.setPageMargin((int) getResources().getDimension(R.dimen.native_product_pageview_margin));
			
			mPageIndicator.setViewPager(mTabletViewPager);
			mPageIndicator.setOnPageChangeListener(mTabletViewPagerAdapter);
			mPageIndicator.notifyDataSetChanged();

			if( mProductsFilters.size()  <= 1 ) {
				mPageIndicator.setVisibility(View.GONE);
				
				ImageButton leftArrow = (ImageButton) findViewById(R.id.arrow_left_button);
				leftArrow.setVisibility(View.GONE);
				ImageButton rightArrow = (ImageButton) findViewById(R.id.arrow_right_button);
				rightArrow.setVisibility(View.GONE);

			}
			else {
				mPageIndicator.setVisibility(View.VISIBLE);

				ImageButton leftArrow = (ImageButton) findViewById(R.id.arrow_left_button);
				leftArrow.setVisibility(View.VISIBLE);
				ImageButton rightArrow = (ImageButton) findViewById(R.id.arrow_right_button);
				rightArrow.setVisibility(View.VISIBLE);

			}

			if (mBook != null) {
				setupBookBanner();
			}

		}
	}

	/**
	 * Filtrage des produits en fonction des elements selectionnes
	 */
	public void filterProduct() {

		// Applies the current choices, then removes and re-adds the list footer so that it follows
		// the new rows.
		filterProduct(currentSelectedCategory, currentSelectedColor, currentSelectedMaterial);

		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		if( mListView != null && mListFooterView != null ) {
			mListView.removeFooterView(mListFooterView);
			mListView.addFooterView(mListFooterView, null, false);

            // When the list is shorter than the screen, the footer is padded down by the gap: with
            // a 1920 px screen and a list ending at 1800, it gets 120 px of top padding.
            int remainingHeight = screenHeight - mListView.getBottom();
			int listViewHeight = mListView.getHeight();
			if (listViewHeight < screenHeight) {
				mListFooterView.setPadding(0, remainingHeight, 0, 0);
			}
		}
	}

	/**
	 * Updates the filter controls to match the choices, rebuilds mProductsFilters and refreshes
	 * the view. On phones the button reads show results once any filter is set. On tablets the
	 * small panel shows each active choice on its own reset button.
	 */
	private void filterProduct(String catecory, String color, String material) {

		boolean isTablet = DeviceInfoHelper.onTablet(this);

		if (!isTablet) {
			if (catecory == null && color == null && material == null) {
				// With no filter set, a button still reading the upper-case show results text goes
				// back to hide filters.
				if (mFilterButton.getText().equals(MSTVString.upperCaseString(this, R.string.product_show_results))) {
					mFilterButton.setText(getString(R.string.product_hide_filters));
				}
				mFilterButton.setBackgroundColor(getResources().getColor(R.color.brun));
			} else {
				mFilterButton.setText(getString(R.string.product_show_results));
				mFilterButton.setBackgroundColor(getResources().getColor(R.color.orange));
			}
		} else {
			if (catecory == null && color == null && material == null) {
				mTabletSmallFilterPanel.setVisibility(View.GONE);
			} else {
				mTabletSmallFilterPanel.setVisibility(View.VISIBLE);
				
				mTabletCategoryResetButton.setVisibility(catecory != null ? View.VISIBLE:View.GONE);
				mTabletCategoryResetButton.setText(catecory != null ? catecory:"");
				
				mTabletMaterialResetButton.setVisibility(material != null ? View.VISIBLE:View.GONE);
				mTabletMaterialResetButton.setText(material != null ? material:"");
				
				mTabletColorResetButton.setVisibility(color != null ? View.VISIBLE:View.GONE);
				mTabletColorResetButton.setText(color != null ? color:"");
			}
		}
		mCategoryResetButton.setVisibility(catecory == null ? View.GONE : View.VISIBLE);
		mMaterialResetButton.setVisibility(material == null ? View.GONE : View.VISIBLE);
		mColorResetButton.setVisibility(color == null ? View.GONE : View.VISIBLE);
		if (!MSTVString.isEmptyOrNull(color)) {
			mTextSelectedColorName.setText(color);
		}
		
		mTextSelectedColorName.setVisibility(color != null ? View.VISIBLE : View.GONE);

		// A product is dropped only when both it and the choice have a non-empty value for an
		// attribute and the two differ. With color red chosen, a blue product is dropped, while a
		// product with an empty color is kept; null choices keep every product.
		mProductsFilters.clear();
		for (Product p : mDispatch.getProducts()) {
			
			boolean isFilter = true;
			if (!MSTVString.isEmptyOrNull(p.getColor()) && !MSTVString.isEmptyOrNull(color)) {
				if (!p.getColor().equals(color)) {
					isFilter = false;
				}
			}
			if (!MSTVString.isEmptyOrNull(p.getCategory_Label()) && !MSTVString.isEmptyOrNull(catecory)) {
				if (!p.getCategory_Label().equals(catecory)) {
					isFilter = false;
				}
			}
			if (!MSTVString.isEmptyOrNull(p.getMaterial()) && !MSTVString.isEmptyOrNull(material)) {
				if (!p.getMaterial().equals(material)) {
					isFilter = false;
				}
			}
			
			if (isFilter) {
				mProductsFilters.add(p);
			}
		}
		
		// Each filter group updates its options from the products now shown.
		mCheckBoxGroupMaterial.setEnableMaterials(mProductsFilters);
		mCheckBoxGroupColor.setEnableColors(mProductsFilters);
		mRadioGroupCategory.setEnableRadio(mProductsFilters);

		resetList(mProductsFilters);
		

	}

	/**
	 * Tablets rebuild the pager from scratch. Phones refill the existing adapter, showing the
	 * static footer for a single result and the in-list footer otherwise.
	 */
	private void resetList(List<Product> product) {
		if(LVApplication.isRussian()) {
			mTVNumber.setText(getRussianFilterQuantityString(mProductsFilters.size()));
		} else {
			mTVNumber.setText(String.valueOf(mProductsFilters.size()) + " " + getString(R.string.product_results));
		}

		boolean isTablet = DeviceInfoHelper.onTablet(this);
		if (isTablet) {
			initViewPager();
		} else {
			if (mListAdapter != null) {
				mListAdapter.clear();
				mListAdapter.addAll(product);
				mListAdapter.notifyDataSetChanged();

				if (product.size()==1) {

					if(mListFooterView != null){
						mListFooterView.setVisibility(View.GONE);
					}
					mFooterView.setVisibility(View.VISIBLE);
				} else {
					if(mListFooterView != null){
						mListFooterView.setVisibility(View.VISIBLE);
					}
					mFooterView.setVisibility(View.GONE);
				}

				mTVNumber.setGravity(Gravity.CENTER);
			}
		}
	}

	/**
	 * Builds one category radio button; API level 16 and below gets a wider left padding. The
	 * click listener, together with the tag set in the group's change listener, lets a second tap
	 * on the already checked button clear the category.
	 */
	private LVRadioButton createRadioButton(Context context, String category) {

		int paddingLeft = (int) context.getResources().getDimension(R.dimen.product_filter_radio_margin_left);
		if( Build.VERSION.SDK_INT <= 16)
			paddingLeft = (int) context.getResources().getDimension(R.dimen.product_filter_radio_margin_left_extra);
		int paddingRight = (int) context.getResources().getDimension(R.dimen.middle_margin);
		int heightRadio = (int) context.getResources().getDimension(R.dimen.product_filter_radio_height);
		int textSize = (int) context.getResources().getDimension(R.dimen.product_filter_text_middle_size);

		Typeface font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.Font_Regular));

		LVRadioButton radio = new LVRadioButton(context);
		radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		radio.setGravity(Gravity.CENTER_VERTICAL);
		radio.setTypeface(font);
		radio.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightRadio));
		radio.setPadding(paddingLeft, 0, paddingRight, 0);
		radio.setTag(false);
		radio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (v instanceof RadioButton) {
					RadioButton r = (RadioButton) v;
					// A CompoundButton toggles, which fires the group's change listener, before it
					// calls its click listener. A fresh selection therefore arrives here with tag
					// true, which is reset to false. A tap on a button that is already checked
					// causes no change, arrives with tag false and clears the category.
					if (r.getTag().equals(false)) {
						if (r.isChecked()) {
							onClickCategoryReset(null);
						}
					} else {
						r.setTag(false);
					}
				}
			}

		});

		radio.setText(category);

		return radio;
	}

	/**
	 * Passes the chosen product, the whole Dispatch and whether this is a campaign page to the
	 * product screen.
	 */
	private void goToNativeProductActivity(Product obj) {

		Intent nextIntent = new Intent(this, LVNativeProductActivity.class);
		nextIntent.putExtra("native_product", obj);
		nextIntent.putExtra("native_dispatch", mDispatch);
		nextIntent.putExtra("from_campaign", isChapterPage);
		startActivity(nextIntent);
	}

	/**
	 * onclick sur un element du view pager(version tablet)
	 * 
	 * @param target
	 */
	public void viewPageItemOnClickAction(View target) {

		// The view's tag is the product's index in mProductsFilters; a missing tag fails when it
		// is unboxed, and the NullPointerException is logged.
		try {
			if (target instanceof ImageView && ((ImageView) target).getDrawable() != null) {
				Product obj = mProductsFilters.get((Integer) target.getTag());
				goToNativeProductActivity(obj);
			}
		} catch (NullPointerException e) {
			com.fenbenor.utils.log.Log.v(e.getMessage());
		}
	}

	/**
	 * Chapter pages include their parameters with the back click; other pages send the default
	 * tracking parameters.
	 */
	public void backAction(View target) {
		if (isChapterPage) {
			PrimoHelper.trackEvent(this, "click_back",
					TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
		} else {
			PrimoHelper.trackEvent(this, "click_back", TrackingParameters.getInstance(this).getJsonObject());
		}

		super.fireGoBack(false);
	}

	/**
	 * The toggle flips mIsShowFilterPanel before it is read here. On close, if the button read
	 * show results, the current choices are added to the parameters for this one event, and the
	 * page view is sent again.
	 */
	public void onClickFilter(View target) {

		boolean isTablet = DeviceInfoHelper.onTablet(this);
		if (isTablet) {
			toggleFilterPanel();
		} else {
			toggleListProduit();
		}

		mFilterButton.setBackgroundColor(getResources().getColor(R.color.brun));
		if (mIsShowFilterPanel) {
			PrimoHelper.trackEvent(this, "click_filter_button",
					TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

			mFilterButton.setText(getString(R.string.product_hide_filters));
			Drawable drawable = getResources().getDrawable(R.drawable.arrow_trangle_up);
			mFilterButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

			if (mFooterView != null) {
				mFooterView.setVisibility(View.GONE);
			}

		} else {

			String tag;
			// equalsIgnoreCase also matches the upper-case form of the show results text.
			if( mFilterButton.getText().toString().equalsIgnoreCase(getString(R.string.product_show_results))) {
				tag = "click_display_results_button";

				// new filters label for tracking
				mAdditionalParameters.addParameter("category_filter",
					(currentSelectedCategoryNonLocalised == null ? "" : currentSelectedCategoryNonLocalised));
				mAdditionalParameters.addParameter("color_filter",
					(currentSelectedColor == null ? "" : currentSelectedColor));
				mAdditionalParameters.addParameter("material_filter",
					(currentSelectedMaterial == null ? "" : currentSelectedMaterial));

				reportTealiumPage();
			} else
				tag = "click_hide_filter_button";
			PrimoHelper.trackEvent(this, tag,
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

			// Removed so that later events do not carry stale filter values.
			mAdditionalParameters.removeParameter("category_filter");
			mAdditionalParameters.removeParameter("color_filter");
			mAdditionalParameters.removeParameter("material_filter");

			mFilterButton.setText(getString(R.string.product_filters));
			Drawable drawable = getResources().getDrawable(R.drawable.arrow_trangle_down);
			mFilterButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
	}

	/**
	 * The radio buttons' click listener also calls this to clear a category that is tapped twice.
	 */
	public void onClickCategoryReset(View target) {

		mRadioGroupCategory.clearCheck();
		
		// this automatically informs the filters via the listener
		// so no need to call filterProduct() again
		
		TealiumUtils.trackEvent(
				"Filters/" + TEALIUM_TAG_FILTER_NAME_CATEGORY,
				"ResetFilter");
	}

	/**
	 * Clears the table, drops the material choice and refilters, leaving the other choices
	 * unchanged.
	 */
	public void onClickMaterialReset(View target) {

		mCheckBoxGroupMaterial.clearChecked();
		currentSelectedMaterial = null;
		filterProduct();
		
		TealiumUtils.trackEvent(
				"Filters/" + TEALIUM_TAG_FILTER_NAME_MATERIAL,
				"ResetFilter");
	}

	public void onClickColorReset(View target) {
		mCheckBoxGroupColor.clearChecked();
		currentSelectedColor = null;
		filterProduct();
		
		TealiumUtils.trackEvent(
				"Filters/" + TEALIUM_TAG_FILTER_NAME_COLOR,
				"ResetFilter");
	}

	/**
	 * clearCheck fires the category listener, which filters once while material and color are
	 * still set. The final filterProduct call, made after both are nulled, produces the fully
	 * reset list.
	 */
	public void onClickRestAll(View target) {

		PrimoHelper.trackEvent(this, "click_erase_all_filters",
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		mRadioGroupCategory.clearCheck();

		mCheckBoxGroupMaterial.clearChecked();
		currentSelectedMaterial = null;

		mCheckBoxGroupColor.clearChecked();
		currentSelectedColor = null;

		filterProduct();
		
		TealiumUtils.trackEvent(
				"Filters",
				"ResetAllFilters");
		
		mResetAllButton.setVisibility(View.GONE);

	}

	/**
	 * Clamps at the first page, so at position 0 the pager stays where it is.
	 */
	public void goPrevAction(View target) {

		int currentPos = mTabletViewPager.getCurrentItem();
		--currentPos;
		if( currentPos < 0 ) currentPos = 0;

		mTabletViewPager.setCurrentItem(currentPos, true);;
	}

	/**
	 * Clamps at the last product: with 5 products and position 4, next stays at 4.
	 */
	public void goNextAction(View target) {

		int currentPos = mTabletViewPager.getCurrentItem();
		++currentPos;
		if( currentPos >= mProductsFilters.size() ) currentPos = mProductsFilters.size() - 1;

		mTabletViewPager.setCurrentItem(currentPos, true);
	}

	/**
	 * Falls back to a bundled URL when the campaign has none, and asks for confirmation before
	 * leaving the app.
	 */
	public void onClickLVSite(View target) {
        PrimoHelper.trackEvent(this, "click_discover_more_footer",
                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		LVCampaign campaign = LVDataManager.getCampaigns(this);
		String url = campaign.getGo_back_url();
		if (MSTVString.isEmptyOrNull(url)) {
			url = getString(R.string.open_url);
		}
		showExitDialog(url);
	}

	/**
	 * Does nothing when there is no campaign or the campaign has no privacy URL.
	 */
	public void onClickLegal(View target) {
        PrimoHelper.trackEvent(this, "click_legal_mention_footer",
                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		LVCampaign campaign = LVDataManager.getCampaigns(this);
		if (campaign != null && !MSTVString.isEmptyOrNull(campaign.getLegal_privacy_url())) {
			Intent intent = new Intent(this, LVLegalActivity.class);
			intent.putExtra(LVWebViewActivity.BASE_URL, campaign.getLegal_privacy_url());
			startActivity(intent);
		}
	}

	/**
	 * Confirming dismisses the dialog and opens the URL with ACTION_VIEW in whichever app handles
	 * it; cancelling only dismisses the dialog.
	 */
	private void showExitDialog(final String url) {

		LVDialog dialog = new LVDialog(this);
		dialog.setMessage(getString(R.string.exit_app));
		dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserIntent);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("position", TEALIUM_TAG_PRODUCT_LIST);
				params.put("link", "ExitTo/LVcom");
				params.put("content_type", "Site");
				JSONObject json = new JSONObject();
				try {
					json.put("link", "Exit/LVCom");
					json.put("content_type", "Site");
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
		};

		dialog.negativeButtonClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		dialog.show();
	}

	/**
	 * Phone panel toggle that shows or hides the filter panel at once. On hiding, the reset-all
	 * button appears only if a filter is set. isAnimating is set and cleared within the same call.
	 */
	private void toggleListProduit() {
		if (!isAnimating) {

			if (mListView != null) {
				android.view.animation.Animation expand = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.anim_expand);
				android.view.animation.Animation collapse = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.anim_collapse);

				mIsShowFilterPanel = !mIsShowFilterPanel;
				isAnimating = true;

				// Measuring with 0 and 0 means unspecified size in both directions.
				mTabletFilterPanel.measure(0, 0);
				mTVNumber.measure(0, 0);

				if (mIsShowFilterPanel) {
					mResetAllButton.setVisibility(View.GONE);
					mTabletFilterPanel.setVisibility(View.VISIBLE);
					isAnimating = false;
				} else {

					mTabletFilterPanel.setVisibility(View.GONE);
					mResetAllButton.setVisibility(currentSelectedCategory == null && currentSelectedColor == null
							&& currentSelectedMaterial == null ? View.GONE : View.VISIBLE);
					isAnimating = false;

				}

			}
		}
	}

	/**
	 * Tablet panel toggle that slides the panel vertically by its current height. isAnimating
	 * stays true until the slide ends, so taps during the slide are ignored.
	 */
	private void toggleFilterPanel() {
		if (!isAnimating && mTabletFilterPanel != null) {

			mIsShowFilterPanel = !mIsShowFilterPanel;
			isAnimating = true;

			int yValue = mTabletFilterPanel.getHeight();

			if (mIsShowFilterPanel) {
				mTabletFilterPanel.setVisibility(View.VISIBLE);
				// Opening starts the panel one height above its place and moves it down: a 400 px
				// panel starts at -400 and slides by +400.
				ViewHelper.setTranslationY(mTabletFilterPanel, -yValue);
				ViewPropertyAnimator.animate(mTabletFilterPanel).yBy(yValue).setListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						isAnimating = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
			} else {
				// Closing slides the panel up by its height and then makes it invisible, so it
				// keeps its layout space.
				ViewPropertyAnimator.animate(mTabletFilterPanel).yBy(-yValue).setListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						mTabletFilterPanel.setVisibility(View.INVISIBLE);

						isAnimating = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
			}

		}
	}

	/**
	 * Takes the material of the box that changed and refilters; the tracking event is sent only
	 * when that box ends up checked.
	 */
	@Override
	public void onMaterialCheckedChange(CheckBox v) {
		if (v instanceof LVMaterialCheckBox) {
			String prevSelection = currentSelectedMaterial;
			currentSelectedMaterial = ((LVMaterialCheckBox) v).getMaterail();
			filterProduct();
			if( v.isChecked() ) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("isearch_lastfilter", 
					buildTealiumFilterString(TEALIUM_TAG_FILTER_NAME_MATERIAL, currentSelectedMaterial));
				TealiumUtils.trackEvent(
					"Filters/" + TEALIUM_TAG_FILTER_NAME_MATERIAL,
					"SelectFilter",
					params);
			}
		}

	}

	/**
	 * Takes the color of the box that changed and refilters; the tracking event is sent only when
	 * that box ends up checked.
	 */
	@Override
	public void onColorCheckedChange(CheckBox v) {
		if (v instanceof LVColorCheckBox) {
			String prevSelection = currentSelectedColor;
			currentSelectedColor = ((LVColorCheckBox) v).getColor();
			filterProduct();
			if( v.isChecked() ) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("isearch_lastfilter", 
					buildTealiumFilterString(TEALIUM_TAG_FILTER_NAME_COLOR, currentSelectedColor));
				TealiumUtils.trackEvent(
					"Filters/" + TEALIUM_TAG_FILTER_NAME_COLOR,
					"SelectFilter",
					params);
			}
		}

	}

	/**
	 * Reacts to the media download service's result codes, which the log lines name. Photo
	 * downloads refresh the visible adapter and the filter images at most once per 4000 ms, and a
	 * finished featured download always triggers a refresh.
	 */
	class BootstrapBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.lanteren.android.sync.MediaDownloaderIntentService.action.response")) {
				int result = intent.getIntExtra("com.lanteren.android.sync.MediaDownloaderIntentService.result", -1);
				switch (result) {
				case 1:
					Log.v("NSYNC", "got response from service: RESULT_STARTED");
					break;
				case 7:
					String url = intent.getStringExtra("com.lanteren.android.sync.MediaDownloaderIntentService.url");
					Log.v("NSYNC", "got response from service: RESULT_PHOTO_DOWNLOADED with url " + url);
					Date now = new java.util.Date();
					// With the last refresh at 10000 ms, a download at 12500 is skipped, while one
					// at 14500 refreshes and becomes the new mark.
					if ((now.getTime() - mAdapterLastUpdate) > 4000) {

						boolean isTabet = DeviceInfoHelper.onTablet(LVNativeListActivity.this);
						if (isTabet) {

							if (mTabletViewPagerAdapter != null) {
								mTabletViewPagerAdapter.notifyDataSetChanged();
							}
						} else {

							if (mListAdapter != null) {
								mListAdapter.notifyDataSetChanged();
							}
						}
						// the filter views only exist once the data has been loaded
						if (mCheckBoxGroupMaterial != null) {
							mCheckBoxGroupMaterial.refreshImages();
						}
						if (mCheckBoxGroupColor != null) {
							mCheckBoxGroupColor.refreshImages();
						}
						mAdapterLastUpdate = now.getTime();
					}
					break;
				case 2:
					Log.v("NSYNC", "got response from service: RESULT_FINISHED");
					break;

				case 8:
					Log.v("NSYNC", "got response from service: RESULT_FINISH_FEATURED");
					boolean isTabet = DeviceInfoHelper.onTablet(LVNativeListActivity.this);
					if (isTabet) {

						if (mTabletViewPagerAdapter != null) {
							mTabletViewPagerAdapter.notifyDataSetChanged();
						}
					} else {

						if (mListAdapter != null) {
							mListAdapter.notifyDataSetChanged();
						}
					}

					if (mCheckBoxGroupMaterial != null) {
						mCheckBoxGroupMaterial.refreshImages();
					}
					if (mCheckBoxGroupColor != null) {
						mCheckBoxGroupColor.refreshImages();
					}
					mAdapterLastUpdate = new java.util.Date().getTime();
					break;
				default:
					break;
				}
			}

		}

	}

	/**
	 * Loads the Dispatch off the main thread and builds the screen from it on return; when no
	 * Dispatch is found, the activity is finished.
	 */
	class LoadDataAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoader = (View) findViewById(R.id.loader);
			showProgress(true);
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {
				// The intent extra comes first, and ProductsHolder is used only when it is
				// missing.
				mDispatch = (Dispatch) getIntent().getSerializableExtra(NATIVE_LIST_CONTENT);
				if (mDispatch == null)
					mDispatch = ProductsHolder.getDispatch();
				Utils._assert(mDispatch != null, "LVNativeListActivity didn't receive dispatch data");

				// Fills the filter lists on this background thread; the views that read them are
				// built only in onPostExecute.
				loadProductInfos(mDispatch);

			} catch (AssertionError e) {

				return false;
			}

			return true;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				
				// When offline, a notice about prices is shown and the screen is still built.
				if(!NetworkHelper.isNetworkAvailable(LVNativeListActivity.this)){
					LVAlertPopUpHelper.showPriceDisclaimer(LVNativeListActivity.this, getString(R.string.product_price_alert_title), getString(R.string.product_price_alert_message));

				}
				
				// Order matters: initViews finds the views the later steps use, initListView needs
				// the header it prepared, initFilterPanelView fills the groups, and initViewPager
				// reads mProductsFilters as loadProductInfos left it.
				initViews();
				initListView();
				initFilterPanelView();

				initViewPager();

				showProgress(false);
			} else {
				showProgress(false);
				finish();
			}
		}

	}

	/**
	 * mLoader must already be set by onPreExecute before this is called.
	 */
	public void showProgress(boolean isVisible) {

		if (isVisible) {
			mLoader.setVisibility(View.VISIBLE);
			android.view.animation.Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_loader);
			mLoader.startAnimation(a);

		} else {
			mLoader.clearAnimation();
			mLoader.setVisibility(View.GONE);
		}

	}

	/**
	 * On chapter pages the tracking tags carry mAdditionalParameters; otherwise they use the plain
	 * tag or the base class's version.
	 */
	@Override
	public TrackInfo getMenuClickTag() {
		return (isChapterPage == false ? new TrackInfo("click_menu")
				: new TrackInfo("click_menu", this.mAdditionalParameters));
	}

	@Override
	public TrackInfo getBagClickTag() {

		TrackInfo info;

		if (isChapterPage == true) {
			// Adds the marker to a clone, so the shared mAdditionalParameters gets no mco entry.
			AdditionalParameters params = mAdditionalParameters.clone();
			params.addParameter("mco", "mco");
			info = new TrackInfo("click_shopping_bag", params);
		} else
			info = super.getBagClickTag();
		return info;
	}

	@Override
	public TrackInfo getBagClickTagNonMco() {
		TrackInfo info;

		if (isChapterPage == true) {
			AdditionalParameters params = mAdditionalParameters.clone();
			// The same approach as getBagClickTag, but with the no_mco marker on the clone.
			params.addParameter("no_mco", "no_mco");
			info = new TrackInfo("click_shopping_bag", params);
		} else
			info = super.getBagClickTagNonMco();
		return info;
	}

	@Override
	public TrackInfo getCloseTutorialTag() {
		TrackInfo info = isChapterPage == true ? new TrackInfo("close_tutorial",
				this.mAdditionalParameters) : super.getCloseTutorialTag();
		return info;
	}

	/**
	 * Unlike the other tags, this one carries the parameters on every page, chapter or not.
	 */
	@Override
	public TrackInfo getCloseMenuTag() {
		TrackInfo info = new TrackInfo(
				"click_close_menu",
				this.mAdditionalParameters);
		return info;
	}

	@Override
	public TrackInfo getNativeBackTag() {
		return isChapterPage == false ? new TrackInfo("click_devicenativebackbutton")
				: new TrackInfo("click_devicenativebackbutton", this.mAdditionalParameters);
	}

	@Override
	public TrackInfo getCloseContactTag() {
		TrackInfo info = new TrackInfo(
				"click_back",
				this.mAdditionalParameters);
		return info;
	}

	/**
	 * Picks the plural form from the last digits. 1, 21 and 101 take the first form; 2 to 4, 22
	 * and 34 take the two-to-four form; 0, 5 to 20 and 25 take the last form. For example, 12 ends
	 * in 2, but its last two digits are 12, so it falls to the last branch.
	 */
	private String getRussianFilterQuantityString(int number) {
		// 11 to 14 take the plural form, like 111 to 114
		int lastTwoDigits = number % 100;
		if(number%10==1 && lastTwoDigits!=11) {
			return number + " " + getString(R.string.product_results_one);
		} else if (number%10>=2 && number%10<=4 && (lastTwoDigits<12 || lastTwoDigits>14)) {
			return number + " " + getString(R.string.product_results_two_to_four);
		} else {
			return number + " " + getString(R.string.product_results_five_to_twenty);
		}
	}
}
