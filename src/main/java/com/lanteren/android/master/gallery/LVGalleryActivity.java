/*
 * Full-screen gallery that shows a Content's images in a ViewPager above a horizontal strip of
 * thumbnails. Each thumbnail has a hidden border overlay kept in mAutourViews, whose indexes match
 * the image indexes. Arrow buttons, thumbnail taps and swipes all move the pager. onPageSelected
 * then moves the border, scrolls the strip, updates the arrows and sends tracking. The activity
 * needs a current campaign and a "selected content" intent extra, or it finishes at once.
 */
package com.lanteren.android.master.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseFullScreenActivity;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.master.gallery.detail.LVGallerySlidePageFragmentListener;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.ChapterParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.utils.StringUtils;
import com.lanteren.android.utils.ViewUtils;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Image;
import com.lanteren.tealium.TealiumUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LVGalleryActivity extends LVBaseFullScreenActivity implements
		ViewPager.OnPageChangeListener, LVGallerySlidePageFragmentListener {

	// UI RELATED
	private ViewPager mViewPager;
	private SlidePagerAdapter mSlidePagerAdapter;
	private ImageView mZoomButton;
	private LinearLayout mThumbsView;
	/**
	 * Border overlays, one per thumbnail in image order; their count is the image count used to
	 * clamp navigation.
	 */
	private ArrayList<View> mAutourViews = new ArrayList<View>();
	private HorizontalScrollView mScrollView;
	private ImageButton mLeftArrowButton;
	private ImageButton mRightArrowButton;
	private Button mUrlButton;
	private LVTextView mTVText;
	private LVTextView mTVDate;
	private LVTextView mTVTitle;
	private LVTextView mTVAuthor;

	// DATA RELATED
	private int mCurrentIndex;
	private Content mNativeSlideShowContent;
	/**
	 * Set by arrow and thumbnail actions so that the idle scroll state that follows is not counted
	 * as a swipe.
	 */
	private boolean tealiumThirdPartyAction = false;
	/**
	 * Shared tracking parameters; per-picture entries are added just before an event and removed
	 * right after it.
	 */
	private AdditionalParameters mAdditionalParameters;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mThumbsView = (LinearLayout) findViewById(R.id.thumbs_linear);

		mScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

		// INFOS UI
		mTVDate = (LVTextView) findViewById(R.id.date_textview);
		mTVTitle = (LVTextView) findViewById(R.id.title_textview);
		mTVText = (LVTextView) findViewById(R.id.description_textview);
		mTVAuthor = (LVTextView) findViewById(R.id.author_textview);

		mZoomButton = (ImageView) findViewById(R.id.imageButton_zoom);
		mUrlButton = (Button) findViewById(R.id.url_button);

		Campaign currentCampaign = LVDataManager.getCurrentCampaign();

		// GET NEEDED DATA
		if (currentCampaign != null) {
			mNativeSlideShowContent = (Content) getIntent().getSerializableExtra(
					"selected content");
			// Nothing to show without content
			if(mNativeSlideShowContent == null){
				finish();
				return;
			}

			mSlidePagerAdapter = new SlidePagerAdapter(
					getSupportFragmentManager(), mNativeSlideShowContent.getImages());
			mViewPager.setAdapter(mSlidePagerAdapter);
			mViewPager.setOnPageChangeListener(this);
			// ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are
			// still kept.
			mViewPager.setOffscreenPageLimit(0);

			mThumbsView.removeAllViews();

			// Thumbnails are added in image order, so each one's position in mAutourViews equals
			// its image index.
			for (int i = 0; i < mNativeSlideShowContent.getImages().size(); i++) {
				Image image = mNativeSlideShowContent.getImages().get(i);
				mThumbsView.addView(getGalleryPhoto(image, i));
			}

			mTVDate.setText(mNativeSlideShowContent.getDate());
			mTVTitle.setText(mNativeSlideShowContent.getTitle());
			mTVText.setText(mNativeSlideShowContent.getText());
			mTVAuthor.setText(mNativeSlideShowContent.getCopyright());

			mAdditionalParameters = new ChapterParameters.Builder()
					.setChapterTitle(
							mNativeSlideShowContent.getChapter_tag())
					.setChapterType(ChapterParameters.ChapterType.SLIDESHOW)
					.setCampaignName(currentCampaign.getCampaign_tag())
					.setCampaignId(String.valueOf(currentCampaign.getId()))
					.build();

			String url_text = mNativeSlideShowContent.getExternal_url_text();
			String url = mNativeSlideShowContent.getExternal_url();

			// S'il manque l'url ou le texte, on cache le bouton
			if (MSTVString.isEmptyOrNull(url) == true
					|| MSTVString.isEmptyOrNull(url_text) == true) {

				mUrlButton.setVisibility(View.GONE);

			} else {

				// Customisation du bouton avec les couleurs recues par l'API
				ViewUtils.customizeActionButton(mUrlButton, mNativeSlideShowContent.getExternal_url_background_color(),
						mNativeSlideShowContent.getExternal_url_font_color());

				// Titre du bouton
				mUrlButton.setText(url_text);

				// OnClick -> Prepare intent pour lancement navigateur
				mUrlButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						PrimoHelper.trackEvent(LVGalleryActivity.this,
								"click_external_url_button",
								TrackingParameters.getInstance(LVGalleryActivity.this).getJsonObject(mAdditionalParameters));

						Uri uri = Uri.parse(mNativeSlideShowContent.getExternal_url());

						Intent intent = new Intent(Intent.ACTION_VIEW, uri);

						startActivity(intent);
					}

				});

				// The button is moved only when there is no description text and the thumbnails
				// are centered.
				if ((mNativeSlideShowContent.getText() == null || mNativeSlideShowContent.getText().isEmpty())) {
					if (mNativeSlideShowContent.getThumbnails_are_centered()) {

						LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

						// The button has to leave its first parent before it can be added to the
						// root RelativeLayout.
						mainLayout.removeView(mUrlButton);

						RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
							      mUrlButton.getLayoutParams());
						buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						buttonParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));

						mUrlButton.setLayoutParams(buttonParams);

						RelativeLayout root = (RelativeLayout) findViewById(R.id.rootView);
						root.addView(mUrlButton);

						// On reference le bouton au Scroller
						// On retire l'alignement en bas du parent
						RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) mScrollView.getLayoutParams());
						params.addRule(RelativeLayout.ABOVE, mUrlButton.getId());
						// A value of 0 clears the ALIGN_PARENT_BOTTOM rule, so the strip sits
						// above the button instead of at the bottom.
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

						params.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.small_margin));

					}
				}
			}

			mLeftArrowButton = (ImageButton) findViewById(R.id.arrow_left_button);
			mRightArrowButton = (ImageButton) findViewById(R.id.arrow_right_button);
			// Sets the arrows for the first page; the thumbnails must already exist because the
			// check reads mAutourViews.size().
			checkCurrentIndex();
		} else {
			finish();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with Pritatix.onStopActivity in onStop.
		Pritatix.onStartActivity(this);

		PrimoHelper.trackPage(this,
				"chapter_page",
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		Map<String, String> tealiumParams = new HashMap<String, String>();
		tealiumParams.put("content_id", "Campaign/"
				+ LVDataManager.getCurrentCampaign().getCampaign_tag());
		TealiumUtils.trackPage(this, "LVPass/CampaignContent/Slideshow"
				+ mNativeSlideShowContent.getChapter_tag(),
				"Campaign", tealiumParams);
	}

	@Override
	protected void onStop() {
		super.onStop();

		Pritatix.onStopActivity(this);
	}

	/**
	 * Builds a fresh map each call: it copies the "key_tealium_params" extra if present, then adds
	 * the chapter link and the current index as detail.
	 */
	private HashMap<String, String> createTealiumStub() {
		HashMap<String, String> result = new HashMap<String, String>();
		if (getIntent().hasExtra("key_tealium_params")) {
			result.putAll((Map<String, String>) getIntent()
					.getSerializableExtra("key_tealium_params"));
		}
		result.put("link", "Visual/"
				+ mNativeSlideShowContent.getChapter_tag());
		result.put("detail", String.valueOf(mCurrentIndex));
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		Tealium.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tealium.onResume(this);
		// The pager may have moved while the activity was paused, so the index is read back from
		// it.
		mCurrentIndex = mViewPager.getCurrentItem();
	}

	@Override
	public void onDestroy() {
		// Empties the shared bitmap cache that LVMediaHelper filled with full images and
		// thumbnails.
		LVMediaHelper.getBimapMemoryCache().evictAll();

		super.onDestroy();
	}

	// ACTIONS HANDLERS
	public void backAction(View target) {
		PrimoHelper.trackEvent(this, "click_back",
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
		// Calls the superclass directly, so this class's onBackPressed override does not also log
		// click_devicenativebackbutton.
		super.onBackPressed();
	}

	public void goNextAction(View target) {
		// The picture reported is the one being left, with a 1-based rank: leaving index 2 reports
		// rank 3.
		mAdditionalParameters.addParameter("picture_id",
				StringUtils.getFileName(mNativeSlideShowContent.getImages().get(mCurrentIndex).getImage_url()));
		mAdditionalParameters.addParameter("picture_rank", String.valueOf(mCurrentIndex + 1));

		PrimoHelper.trackEvent(this, "click_right_button",
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		mAdditionalParameters.removeParameter("picture_id");
		mAdditionalParameters.removeParameter("picture_rank");

		tealiumThirdPartyAction = true;
		// Clamped to the last image: with 5 images at index 4, the increment gives 5 and is set
		// back to 4.
		mCurrentIndex++;
		if (mCurrentIndex >= mAutourViews.size())
			mCurrentIndex = mAutourViews.size() - 1;
		mViewPager.setCurrentItem(mCurrentIndex, true);
		createTealiumStub().put("origin", "Arrow");

	}

	public void goPrevAction(View target) {
		mAdditionalParameters.addParameter("picture_id",
				StringUtils.getFileName(mNativeSlideShowContent.getImages().get(mCurrentIndex).getImage_url()));
		mAdditionalParameters.addParameter("picture_rank", String.valueOf(mCurrentIndex + 1));

		PrimoHelper.trackEvent(this, "click_left_button",
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));

		mAdditionalParameters.removeParameter("picture_id");
		mAdditionalParameters.removeParameter("picture_rank");

		tealiumThirdPartyAction = true;
		// Clamped at the first image, so going back from index 0 stays at 0.
		mCurrentIndex--;
		if (mCurrentIndex < 0)
			mCurrentIndex = 0;
		mViewPager.setCurrentItem(mCurrentIndex, true);
		createTealiumStub().put("origin", "Arrow");
	}

	private void checkCurrentIndex() {

		// A NullPointerException, such as one from an arrow view that findViewById did not find,
		// is swallowed and leaves the visibility unchanged.
		try {

			// The first page hides the left arrow and the last page hides the right one. With a
			// single image, index 0 takes the first branch and the right arrow is hidden too.
			if (mCurrentIndex == 0) {

				mLeftArrowButton.setVisibility(View.INVISIBLE);
				mRightArrowButton.setVisibility(mAutourViews.size() > 1 ? View.VISIBLE : View.INVISIBLE);

			} else if (mCurrentIndex == mAutourViews.size() - 1) {

				mRightArrowButton.setVisibility(View.INVISIBLE);
				mLeftArrowButton.setVisibility(View.VISIBLE);

			} else {
				mLeftArrowButton.setVisibility(View.VISIBLE);
				mRightArrowButton.setVisibility(View.VISIBLE);

			}

		} catch (NullPointerException e) {
		}
	}

	// VIEWS INITs AND OTHERS
	private View getGalleryPhoto(Image image, int position) {
		int size = getResources().getDimensionPixelSize(
				R.dimen.gallery_thumb_size);
		RelativeLayout relativeLayout = new RelativeLayout(this);
		// Each thumbnail is a square cell of the gallery_thumb_size dimension, with the photo and
		// its border stacked on top of each other.
		relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		ImageView photo = new ImageView(this);

		Bitmap bt = LVMediaHelper.getBitmap(this, image.getImage_url(), size,
				size);
		if (bt != null) {
			photo.setImageBitmap(bt);
		} else {
			Log.v("image not found for " + image.getImage_url());
		}
		photo.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		relativeLayout.addView(photo);
		int borderID = R.drawable.autour;

		ImageView border = new ImageView(this);
		border.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		border.setImageDrawable(getResources().getDrawable(borderID));
		border.setVisibility(View.GONE);
		relativeLayout.addView(border);
		mAutourViews.add(border);

		// Only the thumbnail of the pager's current item starts with a visible border; at first
		// start that is the thumbnail at index 0.
		if (mAutourViews.size() == mViewPager.getCurrentItem() + 1) {

			border.setVisibility(View.VISIBLE);
		}
		// The tag holds this thumbnail's image index, which the click handler reads back to pick
		// the page.
		photo.setTag(R.string.tag_photo, mAutourViews.size() - 1);
		photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tealiumThirdPartyAction = true;
				createTealiumStub().put("origin", "Thumbnail");
				int position = (Integer) v.getTag(R.string.tag_photo);
				mAdditionalParameters.addParameter("picture_id",
						StringUtils.getFileName(mNativeSlideShowContent.getImages().get(position).getImage_url()));
				mAdditionalParameters.addParameter("picture_rank", String.valueOf(position + 1));

				PrimoHelper.trackEvent(LVGalleryActivity.this, "click_small_vignette",
						TrackingParameters.getInstance(LVGalleryActivity.this).getJsonObject(mAdditionalParameters));

				mAdditionalParameters.removeParameter("picture_id");
				mAdditionalParameters.removeParameter("picture_rank");

				mViewPager.setCurrentItem((Integer) v
						.getTag(R.string.tag_photo));

			}
		});
		return relativeLayout;
	}

	// VIEWPAGER LISTENER
	@Override
	public void onPageScrollStateChanged(int state) {

		// Reaching idle without a pending arrow or thumbnail action means the user swiped; the
		// flag is then cleared at idle so the next swipe counts.
		if (state == ViewPager.SCROLL_STATE_IDLE && !tealiumThirdPartyAction) {
			createTealiumStub().put("origin", "Swipe");
		}
		if (state == ViewPager.SCROLL_STATE_IDLE)
			tealiumThirdPartyAction = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// All borders are hidden first so only the selected thumbnail keeps one.
		for (View v : mAutourViews) {
			v.setVisibility(View.GONE);
		}
		View v = mAutourViews.get(index);

		if (v != null)
			v.setVisibility(View.VISIBLE);

		float width = getResources().getDimension(R.dimen.gallery_thumb_size);
		// The width is truncated to int before multiplying. The strip scrolls so that one earlier
		// thumbnail stays in view: with 100px thumbs and index 3, scroll is 300 and the strip goes
		// to 200. Indexes 0 and 1 give at most 100, so the strip is left where it is.
		int scroll = (int) width * index;

		if (scroll > (int) width) {
			mScrollView.scrollTo(scroll - (int) width, 0);
		}
		mCurrentIndex = index;
		checkCurrentIndex();

		Map<String, String> tealiumParams = new HashMap<String, String>();
		// The event value is the 1-based rank of the selected picture.
		tealiumParams.put("event_value",
				String.valueOf(mCurrentIndex + 1));
		TealiumUtils.trackEvent("Campaign/Slideshow",
				"Visual/" + mNativeSlideShowContent.getChapter_tag(),
				tealiumParams);
	}

	// PAGEADAPTER CLASS
	private class SlidePagerAdapter extends FragmentStatePagerAdapter {

		// MEMBERS
		private List<Image> mImages = new ArrayList<Image>();

		// CONSTRUCTEUR, RECOIT LA LISTE DES IMAGES A AFFICHER
		public SlidePagerAdapter(FragmentManager fm, List<Image> images) {
			super(fm);

			mImages = images;

		}

		// GETTING A NEW FRAGMENT
		@Override
		public Fragment getItem(int position) {

			// Each page gets the chapter tag along with its image and position, and the activity
			// is set as the listener so the activity receives gap changes.
			LVGallerySlidePageFragment item = LVGallerySlidePageFragment
					.newInstance(mImages.get(position), position,
							mNativeSlideShowContent.getChapter_tag());
			item.listener = LVGalleryActivity.this;
			return item;
		}

		// NUMBER OF ITEMS
		@Override
		public int getCount() {

			return mImages.size();
		}
	}

	@Override
	public void onLVGallerySlidePageFragmentEspaceChanged(Fragment fragment,
			float espace) {

		// Reports from pages other than the current one are ignored, because the pager also keeps
		// neighbouring pages alive.
		if ((fragment instanceof LVGallerySlidePageFragment)
				&& (((LVGallerySlidePageFragment) fragment).getPosition() == mCurrentIndex)) {
			Log.v("espace = " + espace);

			// The gap becomes right padding, which moves the zoom icon inward by the space beside
			// the displayed image.
			mZoomButton.setPadding(0, 0, (int) espace, 0);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Logged after the superclass has handled the back press.
		PrimoHelper.trackEvent(this, "click_devicenativebackbutton",
				TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
	}
}
