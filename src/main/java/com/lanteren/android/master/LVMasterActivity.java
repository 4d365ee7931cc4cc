/*
 * Acts as the campaign table of contents and as a forwarder. onCreate reads shared request state
 * from LVDataManager: a requested product goes to the native product screen, and a requested
 * content is opened directly. In both cases the request is cleared and the screen finishes.
 * Otherwise a one-chapter campaign tied to a book with no lists may be swapped for the book's
 * campaign, and the chapter count picks the UI: one chapter opens at once, two or three fill a
 * weighted layout, and other counts use a list. onChapterSelected routes each content type to its
 * opener and reports the click. The campaign parameters built in onCreate are reused by onStart
 * and the TrackInfo getters.
 */
package com.lanteren.android.master;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.DeviceInfoHelper;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.instagram.InstagramActivity;
import com.lanteren.android.products.LVNativeProductActivity;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.CampaignParameters;
import com.lanteren.android.tracking.ChapterParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.utils.NetworkUtils;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.tealium.TealiumUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * Table of contents of the current campaign.
 * <p/>
 * Various layouts are possible based on the number of chapters of
 * the campaign { @link Campaign#getContent() } .
 */
public class LVMasterActivity extends LVBaseActivity {
    /**
     * Boolean intent extra read in the campaign branch of onCreate, defaulting to true when
     * absent; onStart turns it into content_type "Scan" or "UnlockFolder".
     */
    public static final String OPENED_FROM_SCAN = "selected content";
    public static final String SELECTEDCONTENT = "selected content";
    /**
     * Boolean intent extra; when true, onResume plays the push-right transition as if going back.
     */
    public static final String FAKE_GO_BACK = "FAKE_GO_BACK";
    private static final String TAG = LVMasterActivity.class.getName();
    private static final String TEALIUM_TAG_PAGE_TYPE = "Campaign";


    private ListView mListView;

    private LVMasterListAdapter mAdapter;

    /**
     * Keeps its default of true unless onCreate reaches the campaign branch, where the intent
     * extra overwrites it.
     */
    private boolean isOpenFromScan = true;

    //Used to pause music
    private LVMasterMusicControl mController;

    /**
     * Holds the campaign id and name, built only when onCreate finds a content list, so it stays
     * null after the forwarding branches. It is passed to PrimoHelper in onStart and to every
     * TrackInfo getter except getCloseContactTag.
     */
    private AdditionalParameters mParameters;

    /**
     * Creates the screen, or forwards to the requested product or content if any.
     * {@inheritDoc}
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTealiumTag(TEALIUM_TAG_PAGE_TYPE);
        Campaign campaign = LVDataManager.getCurrentCampaign();
        Content requestedContent = LVDataManager.getRequestedContent();
        Product requestedProduct = LVDataManager.getRequestedProduct();
        Dispatch productDispatch = LVDataManager.getRequestedProductDispatch();
        int dbg=0;

        // Priority order: a requested product wins over requested content, which wins over showing
        // the current campaign.
        if (requestedProduct != null) {
            Intent nextIntent = new Intent(this, LVNativeProductActivity.class);
            nextIntent.putExtra("native_product", requestedProduct);
            nextIntent.putExtra("native_dispatch", productDispatch);
            nextIntent.putExtra("from_campaign", true);

            nextIntent.putExtra("parent_content", requestedContent);
            startActivity(nextIntent);
            // The requests are cleared in LVDataManager so that the next time this screen is
            // created it does not forward again.
            LVDataManager.setRequestedProduct(null);
            LVDataManager.setRequestedProductDispatch(null);
            LVDataManager.setRequestedContent(null);
            finish();
        } else if (requestedContent != null) {
            // Tracking for requested content: chapter_type is fixed to featured_products, the
            // campaign name and id are added only when a parent campaign was requested, and
            // chapter_title prefers a non-empty chapter tag over the chapter title.
            AdditionalParameters parameters = new AdditionalParameters();
            parameters.addParameter("chapter_type", "featured_products");
            if (LVDataManager.getRequestedParentCampaign() != null) {
                parameters.addParameter("campaign_name", LVDataManager.getRequestedParentCampaign().getCampaign_tag());
                parameters.addParameter("campaign_id", String.valueOf(LVDataManager.getRequestedParentCampaign().getId()));
            }

            if (requestedContent.getChapter_tag() != null && !requestedContent.getChapter_tag().isEmpty()) {
                parameters.addParameter("chapter_title", requestedContent.getChapter_tag());
            }else {
                parameters.addParameter("chapter_title", requestedContent.getChapter_title());
            }
            openSelectedContent(requestedContent, parameters);
            LVDataManager.setRequestedContent(null);
            finish();
        } else {
            Log.v("book", "master1 "+dbg++);
            // The book swap happens only when the campaign has exactly one content, that content
            // is connected to a book and its lists are null or empty. If getBookById returns null,
            // the original campaign stays.
            if (campaign != null && campaign.getContent() != null && campaign.getContent().size() == 1) {
                Log.v("book", "master2 "+dbg++);
                Content content = campaign.getContent().get(0);
                if (content.isConnectedToBook()) {
                    Log.v("book", "master3 "+dbg++);
                    if ((content.getLists() == null) || (content.getLists() != null && content.getLists().size() == 0)) {
                        Log.v("book", "master4 "+dbg++);
                        Campaign newBook = LVDataManager.getBookById(content.getBook_id(), this);
                        if (newBook != null) {
                            campaign = newBook;
                            // Storing the book's campaign matters because onChapterSelected and
                            // onStart read the campaign back from LVDataManager, not from this
                            // local variable.
                            LVDataManager.setCurrentCampaign(campaign);
                        }
                    }
                }
            }

            List<Content> contentList = null;
            if (campaign != null) {
                contentList = campaign.getContent();
            }

            isOpenFromScan = getIntent().getBooleanExtra(OPENED_FROM_SCAN, true);

            if (contentList != null) {
                // Sizes 0 and 4 or more both fall to the default branch; an empty list gives an
                // empty scrollable list.
                switch (contentList.size()) {
                    case 1:
                        // One content, open it directly
                        Log.v("book", "master5 "+dbg++);
                        // The null target is accepted by onChapterSelected. Finishing afterwards
                        // removes this table of contents, so going back from the opened chapter
                        // skips it.
                        onChapterSelected(0, null);
                        finish();
                        break;

                    case 2:
                    case 3:
                        // Configure 2 or 3 contents displayed without scroll
                        Log.v("book", "master6 "+dbg++);
                        configureUIFullScreen(contentList);
                        EasyTracker.getTracker().sendView(getString(R.layout.master_activity_noscroll));
                        break;

                    default:
                        // Configure scrollable list view for any other number of chapters
                        Log.v("book", "master7 "+dbg++);
                        configureUIasListView(contentList);
                        EasyTracker.getTracker().sendView(getString(R.layout.master_activity));
                        break;
                }

                // Built after the switch in every case, including the single-chapter case where
                // the screen is already finishing.
                mParameters = new CampaignParameters.Builder()
                        .setCampaignId(String.valueOf(campaign.getId()))
                        .setCampaignName(campaign.getCampaign_tag())
                        .build();

            } else {
                Log.e(TAG, "Campain data hasn't been set.");

                finish();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Fills the layout manually to handle full fullscreen UI
     * Main difference with the list configuration is that all
     * the components are in the same screen. But, as simple
     * views in a {@link LinearLayout}, no scroll is possible.
     * 
     * @param contentList
     */
    private void configureUIFullScreen(List<Content> contentList) {
        LinearLayout rootView = (LinearLayout) View.inflate(this, R.layout.master_activity_noscroll, null);

        // Compute the weightSum of the fullscreen layout
        rootView.setWeightSum(contentList.size());
        // weightSum equals the number of chapters and each child gets height 0 with weight 1, so
        // with 3 chapters each row takes a third of the screen height.
        LinearLayout.LayoutParams lParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1);

        boolean oddChild = true;
        // Half the screen width, e.g. 1080 px gives 540; each thumbnail bitmap is requested at 540
        // by 540.
        int imgWidth = DeviceInfoHelper.getScreenWidth(this) >> 1;

        // One listener is shared by all rows; it finds the chapter from the index stored in the
        // row's tag.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag(R.id.tag_key_index);
                onChapterSelected(index, v);
            }
        };
        int index = 0;
        for (Content content : contentList) {
            int viewId = 0;
            // oddChild starts true and flips after each row, so rows 1 and 3 use item_2 (item_4
            // for music) and row 2 uses item_1 (item_3). Music is matched with endsWith here but
            // with equals in onChapterSelected.
            if(content.getType().endsWith("native_music_player")){
				viewId = oddChild ? R.layout.master_list_item_4 : R.layout.master_list_item_3;
			}else{
                viewId = oddChild ? R.layout.master_list_item_2 : R.layout.master_list_item_1;
			}

            View childView = View.inflate(this, viewId, null);

            // Only rows inflated as LVMasterMusicView receive the content object itself.
            if (childView instanceof LVMasterMusicView) {
                ((LVMasterMusicView) childView).setContent(content);
            }

            LVTextView title = (LVTextView) childView.findViewById(R.id.textView_chapter);
            // The title and image lookups are null-checked because a row layout may lack either
            // view.
            if (title != null) {
                title.setText(content.getChapter_title());
            }

            ImageView thumb = (ImageView) childView.findViewById(R.id.imageView_chapter);
            if (thumb != null) {
                Bitmap bt = LVMediaHelper.getBitmap(this, content.getChapter_image_url(), imgWidth, imgWidth);
                thumb.setImageBitmap(bt);
            }

            // Post-increment tags the first row 0, the second 1, and so on, matching positions in
            // the campaign's content list.
            childView.setTag(R.id.tag_key_index, index++);
            childView.setOnClickListener(listener);

            rootView.addView(childView, lParams);

            oddChild = !oddChild;
        }

        setContentView(rootView);
    }

    /**
     * Fills the layout with a {@link ListView} and naturally set scroll
     * availability (in case of too much chapters).
     * 
     * @param contentList
     */
    private void configureUIasListView(List<Content> contentList) {
        setContentView(R.layout.master_activity);

        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = new LVMasterListAdapter(this, contentList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View target, int position, long arg3) {
                // The list position is used directly as the chapter index into the campaign
                // contents.
                onChapterSelected(position, target);
            }
        });

    }

    /**
     * Open the corresponding screens upon chapter selection.
     * 
     * @param chapterIndex
     *            The index of the selected chapter in the campaign contents.
     * @param target
     *            The selected view, may be null.
     *
     */
    void onChapterSelected(int chapterIndex, View target) {
        // The content is looked up again in LVDataManager's current campaign rather than taken
        // from the list used to build the UI, so both must be the same campaign; the index is
        // 0-based.
        Campaign openedCampain = LVDataManager.getCurrentCampaign();


        Content openedContent = null;
        if (openedCampain != null && openedCampain.getContent() != null) {
            openedContent = openedCampain.getContent().get(chapterIndex);
        }

        if (openedContent != null) {
            // These defaults remain for "web_product_selection" and for any unmatched type, which
            // are still tracked with an empty chapter type and the "Products" Tealium tag.
            String chapterType = "";
            String chapterTealiumType = "Products";

            if (openedContent.getType().equals("native_illustrated_text")) {
                chapterType = ChapterParameters.ChapterType.TEXT_TEMPLATE.getName();
                chapterTealiumType = ChapterParameters.ChapterType.TEXT_TEMPLATE.getTealiumTag();
                openArticleAction(openedContent);
            }else if(openedContent.getType().equals("native_music_player")){
				// Music chapters only set their tracking values here and open no new screen.
				chapterType = ChapterParameters.ChapterType.MUSIC.getName();
				chapterTealiumType = ChapterParameters.ChapterType.MUSIC.getTealiumTag();
			}else if (openedContent.getType().equals("native_product_selection")) {
                // Featured-products chapters get their own chapter parameters, including the book
                // id, which are handed to openSelectedContent.
                AdditionalParameters options = new ChapterParameters.Builder().setChapterType(ChapterParameters.ChapterType.FEATURED_PRODUCTS)
                        .setCampaignId(String.valueOf(openedCampain.getId()))
                        .setChapterTitle(openedContent.getChapter_tag())
                        .setCampaignName(openedCampain.getCampaign_tag())
                        .addParameter("book_id", String.valueOf(openedContent.getBook_id()))
                        .build();
                chapterType = ChapterParameters.ChapterType.FEATURED_PRODUCTS.getName();
                chapterTealiumType = ChapterParameters.ChapterType.FEATURED_PRODUCTS.getTealiumTag();
                openSelectedContent(openedContent, options);
            }else if(openedContent.getType().equals("native_slideshow")) {
            	// isInteractive returns a Boolean; null is treated like false and tracked as a
            	// plain slideshow. Both cases open the same gallery.
            	if(openedContent.isInteractive() != null && openedContent.isInteractive()){
            		chapterType = ChapterParameters.ChapterType.INTERACTIVE_BROCHURE.getName();
                    chapterTealiumType = ChapterParameters.ChapterType.INTERACTIVE_BROCHURE.getTealiumTag();
            	} else {
            		chapterType = ChapterParameters.ChapterType.SLIDESHOW.getName();
                    chapterTealiumType = ChapterParameters.ChapterType.SLIDESHOW.getTealiumTag();
            	}
            	openGalleryAction(openedContent);
            }else if(openedContent.getType().equals("native_video_player")) {
            	openMakingOfAction(openedContent);
            	chapterType = ChapterParameters.ChapterType.VIDEO.getName();
                chapterTealiumType = ChapterParameters.ChapterType.VIDEO.getTealiumTag();
            } else if (openedContent.getType().equals("web_product_selection")) {
                openWebSelection(openedContent);
            } else if (openedContent.getType().equals("web_page")) {
                chapterType = ChapterParameters.ChapterType.WEB_PAGE.getName();
                chapterTealiumType = ChapterParameters.ChapterType.WEB_PAGE.getTealiumTag();
                openWebPage(openedContent);
            }else if(openedContent.getType().equals("instagram")){
                chapterType = ChapterParameters.ChapterType.INSTAGRAM.getName();
                chapterTealiumType = ChapterParameters.ChapterType.INSTAGRAM.getTealiumTag();
            	// The campaign id is copied onto the content before it is handed to the Instagram
            	// screen.
            	openedContent.setCampaignID(openedCampain.getId());
            	final Content content = openedContent;
				// The connectivity check runs off the main thread in doInBackground. onPostExecute
				// runs on the UI thread and starts the Instagram screen with the result.
				new AsyncTask<Void, Void, Boolean>() {

					@Override
					protected Boolean doInBackground(Void... params) {
						return NetworkUtils.isInternetAvailable();
					}

					@Override
					protected void onPostExecute(Boolean isInternetAvailable) {
						startActivity(InstagramActivity.getIntentFor(LVMasterActivity.this, isInternetAvailable, content, chapterIndex));
					}

				}.execute();
            }

            // Chapter rank is 1-based: index 0 is reported as "1".
            AdditionalParameters parameters = new CampaignParameters.Builder()
                    .setCampaignId(String.valueOf(openedCampain.getId()))
                    .setCampaignName(openedCampain.getCampaign_tag())
                    .setChapterRank(String.valueOf(chapterIndex + 1))
                    .setChapterTitle(openedContent.getChapter_tag())
                    .setChapterType(chapterType)
                    .build();

            PrimoHelper.trackEvent(this,
                    "click_chapter",
                    TrackingParameters.getInstance(this).getJsonObject(parameters));

            // Example: index 1 with chapter tag "Spring" gives the Tealium label
            // "Section2/Spring".
            String chapterNumber = "Section" + (chapterIndex + 1);
            TealiumUtils.trackEvent(TEALIUM_TAG_PAGE_TYPE,
                    "CampaignSection",
                    chapterNumber + "/" + openedContent.getChapter_tag(),
                    chapterTealiumType);
        } else {
            Log.e(TAG, "No campain content has been found.");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Pritatix.onStartActivity(this);

        firePrimoMasterActivityStarted();

        // content_type is "Scan" unless the intent said the screen was not opened from a scan, in
        // which case it is "UnlockFolder".
        Map<String,String> addtionnalTealiumParams = new HashMap<String,String>();
        String contentType = "Scan";
        if(!isOpenFromScan){
        	contentType = "UnlockFolder";
        }
        addtionnalTealiumParams.put("content_type", contentType);
        addtionnalTealiumParams.put("content_id", "Campaign/"+LVDataManager.getCurrentCampaign().getCampaign_tag());

        // The campaign tag is appended directly after "Campaign" in the page path, with no
        // separator.
        TealiumUtils.trackPage(this, "LVPass/CampaignTOC/Campaign"+LVDataManager.getCurrentCampaign().getCampaign_tag(), TEALIUM_TAG_PAGE_TYPE,addtionnalTealiumParams);
    }

	void firePrimoMasterActivityStarted() {
		// Uses mParameters, which is still null if onCreate took a forwarding branch.
		PrimoHelper.trackPage(this, "toc_page", TrackingParameters.getInstance(LVMasterActivity.this).getJsonObject(mParameters));
	}

    @Override
    protected void onStop() {
        Pritatix.onStopActivity(this);
        super.onStop();
    }

    @Override
    public void onCustomActionBar() {
        super.onCustomActionBar();
    }

    @Override
    public void onPause() {
        // Music is paused before Tealium and the superclass handle the pause.
        if (mController != null) {
            mController.pauseMusic();
        }
        Tealium.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tealium.onResume(this);
        // The extra is read from the activity's stored intent, so resetting it on that same intent
        // keeps later resumes from replaying the transition.
        boolean fakeGoBack = getIntent().getBooleanExtra(FAKE_GO_BACK, false);
        if (fakeGoBack) {
            // Play the back transition only once
            getIntent().putExtra(FAKE_GO_BACK, false);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

    }

    @Override
    public void onOpenTopMenu() {
        super.onOpenTopMenu();

        if (mController != null) {
            mController.pauseMusic();
        }
    }

    @Override
    public void onCloseTopMenu() {
        super.onCloseTopMenu();
    }

    /**
     * Controller can be set to control music pause when
     * leaving this screen or opening the top menu.
     * @param controller
     */
    public void setController(LVMasterMusicControl controller) {
        // The controller is only held; onPause and onOpenTopMenu call pauseMusic on it when it is
        // set.
        this.mController = controller;
    }

    @Override
    public TrackInfo getMenuClickTag() {
        return new TrackInfo("click_menu", mParameters);
    }

    @Override
    public TrackInfo getBagClickTag() {
        return new TrackInfo("click_shopping_bag", mParameters);
    }

    @Override
    public TrackInfo getBagClickTagNonMco() {
        return new TrackInfo("click_shopping_bag", mParameters);
    }

    @Override
    public TrackInfo getCloseTutorialTag() {
        return new TrackInfo("close_tutorial", mParameters);
    }

    @Override
    public TrackInfo getNativeBackTag() {
        return new TrackInfo("click_devicenativebackbutton", mParameters);
    }

    @Override
    public TrackInfo getCloseContactTag() {
        // Unlike the other tags, this one carries no campaign parameters.
        return new TrackInfo("click_back");
    }

    @Override
    protected void showExitDialogForMaster(final String url) {
        // Confirmation before leaving the app: the positive button dismisses the dialog and opens
        // the URL with an ACTION_VIEW intent, and the negative button only dismisses.
        LVDialog dialog = new LVDialog(this);

        dialog.setMessage(getString(R.string.exit_app));

        dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        };

        dialog.negativeButtonClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        dialog.show();
    }

}
