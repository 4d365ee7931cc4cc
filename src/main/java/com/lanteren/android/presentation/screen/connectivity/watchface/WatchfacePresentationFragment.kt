/*
 * Shows one watch face's presentation screen, built from a model read out of the fragment
 * arguments. onViewCreated reads that model and the argument flags, may send a tracking hit and
 * show a toolbar, attaches two image adapters to their pagers, and then hands the model to
 * bindWatchface. bindWatchface fills a video preview, an HTML description and two image carousels
 * with page indicators. The uiModel field holds the model: it is set in onViewCreated and again in
 * each bindWatchface call, and the button handler and playVideo read it. onDestroyView removes the
 * indicators' page-change callbacks before the view is torn down.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.watchface.PagerPageTransformer
import app.watchface.WatchFaceAssetCheck
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentWatchfacePresentationBinding
import com.lanteren.android.presentation.extensions.fadeIn
import com.lanteren.android.presentation.extensions.makeGone
import com.lanteren.android.presentation.extensions.makeVisible
import com.lanteren.android.presentation.extensions.setHtmlText
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.setupIndicator
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.imageloading.xmlui.loadImage
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingHelper
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import com.lanteren.android.presentation.screen.video.VideoActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WatchfacePresentationFragment : Hilt_WatchfacePresentationFragment(R.layout.fragment_watchface_presentation) {

    private val binding by viewBinding(FragmentWatchfacePresentationBinding::bind)
    /**
     * Stays null when there are no arguments or the stored parcelable is not a
     * WatchFacePresentationUiModel; in that case nothing is bound.
     */
    private var uiModel: WatchFacePresentationUiModel? = null

    @Inject
    internal lateinit var tracker: AnalyticsTracker

    /**
     * Lazy fields live as long as the fragment instance, so a recreated view reuses the same
     * adapters.
     */
    private val assetsTopAdapter by lazy {
        WatchfaceImagePagerAdapter()
    }

    private val assetsBottomAdapter by lazy {
        WatchfaceImagePagerAdapter()
    }

    /**
     * Reads the key "hideHowToButton" and is false when there are no arguments.
     */
    private val hideHowToGetButton: Boolean by lazy {
        arguments?.getBoolean("hideHowToButton") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        // On API 33 and later the model comes from ExtrasReader, and on older versions from the
        // untyped getParcelable under "WATCHFACE". Either way the safe cast turns any other type
        // into null.
        uiModel = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ExtrasReader.getWatchFace(it) as? WatchFacePresentationUiModel
            } else {
                it.getParcelable<Parcelable>("WATCHFACE") as? WatchFacePresentationUiModel
            }
        }

        // The hit is sent only when the flag is explicitly true, and the title inside it may be
        // null.
        if (arguments?.getBoolean("SHOULD_TRACK_PAGE") == true) {
            tracker.sendHit(WatchTrackingUiModel.WatchfacePageScreen(uiModel?.title).toHit())
        }

        with(binding) {
            // Without DISPLAY_TOOLBAR set to true, the toolbar keeps the visibility it has in the
            // layout.
            if (arguments?.getBoolean("DISPLAY_TOOLBAR") == true) {
                layoutToolbar.root.makeVisible()
                with(layoutToolbar.toolbarTitleLayout) {
                    setupToolbar(toolbar)
                    toolbarTitle.text = uiModel?.title
                    toolbarTitle.fadeIn()
                }
            }

            // The adapters are attached here, before bindWatchface, so its updateData calls fill
            // pagers that already have their adapters.
            watchfacePresentationAssetTopPager.adapter = assetsTopAdapter
            watchfacePresentationAssetBottomPager.adapter = assetsBottomAdapter
            watchfacePresentationButton.setOnSafeClickListener {
                playVideo(uiModel!!.howToGetWatchVideo!!)
            }

            uiModel?.let {
                // A missing IS_V2 flag counts as false, and the flag only decides the strap image.
                val isV2 = arguments?.getBoolean("IS_V2") ?: false
                bindWatchface(it, isV2)
            }
        }
    }

    fun playVideo(model: VideoUiModel) {
        // An empty videoUrl makes this a no-op, so no video activity starts. The title is taken
        // from the current uiModel field, not from the model passed in.
        if (model.videoUrl.isNotEmpty()) {
            val trackingFrom = WatchTrackingHelper.watchVideoTrackingFrom
            startActivity(
                VideoActivity.createIntentWithTrackingName(
                    requireContext(),
                    trackingFrom,
                    model.videoUrl,
                    model.subtitlesUrl,
                    uiModel?.title,
                ),
            )
        }
    }

    override fun onDestroyView() {
        // The callbacks are removed before super.onDestroyView(), while the views can still be
        // reached through binding.
        with(binding) {
            watchfacePresentationAssetTopPager.unregisterOnPageChangeCallback(watchfacePresentationIndicatorTop.pageChangeListener)
            watchfacePresentationAssetBottomPager.unregisterOnPageChangeCallback(watchfacePresentationIndicatorBottom.pageChangeListener)
        }

        super.onDestroyView()
    }

    /**
     * Clipping is turned off so that neighbouring pages can draw outside the pager's bounds.
     * ViewPager2 keeps up to three pages laid out on each side of the current one, and the
     * transformer gets both dimensions in pixels.
     */
    fun configurePager(pager: ViewPager2) {
        pager.clipToPadding = false
        pager.clipChildren = false
        pager.offscreenPageLimit = 3

        val nextItemVisibleOffsetPx = resources.getDimensionPixelOffset(R.dimen.watch_face_presentation_page_margin)
        val currentItemHorizontalMarginPx = resources.getDimensionPixelOffset(R.dimen.watch_face_presentation_offset)

        pager.setPageTransformer(PagerPageTransformer(currentItemHorizontalMarginPx, nextItemVisibleOffsetPx))
    }

    fun bindWatchface(watchface: WatchFacePresentationUiModel, isV2: Boolean) {
        // The model is replaced first, so the button handler and playVideo then use this model.
        // The method can be called again to rebind the screen.
        this.uiModel = watchface

        with(binding) {
            watchfacePresentationScroll.makeVisible()
            // Shown only when a "how to get" video exists and the watch is not a version 2 model
            watchfacePresentationButton.visibility = if (hideHowToGetButton) View.GONE else if (uiModel?.howToGetWatchVideo?.videoUrl == null) View.GONE else
                if (uiModel?.versions?.contains(2) == true) View.GONE else View.VISIBLE
            val videoUrl = watchface.presentationVideo?.videoUrl
            // The container shows whenever the URL is not null, even if it is empty, and in that
            // case playVideo does nothing when it is tapped. The placeholder image is loaded only
            // when it is present.
            if (videoUrl != null) {
                watchfacePresentationVideoContainer.makeVisible()
                watchfacePresentationVideoContainer.setOnSafeClickListener {
                    watchface.presentationVideo?.let { playVideo(it) }
                }
                if (watchface.presentationPlaceholder != null) {
                    watchfacePresentationVideo.loadImage(watchface.presentationPlaceholder)
                }
            } else {
                watchfacePresentationVideoContainer.makeGone()
            }
            watchfacePresentationText.setHtmlText(watchface.description)
            // When isV2 is false, the strap keeps whatever image it already has.
            if (isV2) watchStrap.setImageResource(R.drawable.v2_watch_content_foreground_mask)
        }
        with(binding) {
            with(assetsTopAdapter) {
                // The adapter gets the list even when it is null. A null list hides the pager and
                // its indicator, while a non-null list (even an empty one) shows both and resets
                // to the first page. The top indicator passes 1 to WatchFaceAssetCheck and the
                // bottom one passes 0.
                updateData(watchface.assetTopList)
            }
            watchface.assetTopList?.apply {
                watchfacePresentationAssetTopPager.setCurrentItem(0)
                watchfacePresentationAssetTopPager.makeVisible()
                watchfacePresentationIndicatorTop.setupIndicator(WatchFaceAssetCheck(watchface, 1))
            } ?: run {
                watchfacePresentationAssetTopPager.makeGone()
                watchfacePresentationIndicatorTop.makeGone()
            }
            // The indicator is linked to its pager in both branches.
            watchfacePresentationIndicatorTop.setViewPager2(watchfacePresentationAssetTopPager)
        }
        with(binding) {
            with(assetsBottomAdapter) {
                updateData(watchface.assetBottomList)
            }
            watchface.assetBottomList?.apply {
                watchfacePresentationAssetBottomPager.setCurrentItem(0)
                watchfacePresentationAssetBottomPager.makeVisible()
                watchfacePresentationIndicatorBottom.setupIndicator(WatchFaceAssetCheck(watchface, 0))
            } ?: run {
                watchfacePresentationAssetBottomPager.makeGone()
                watchfacePresentationIndicatorBottom.makeGone()
            }
            watchfacePresentationIndicatorBottom.setViewPager2(watchfacePresentationAssetBottomPager)
        }
        // The scroll goes back to the top so that each bind starts at the beginning of the
        // content.
        binding.watchfacePresentationScroll.scrollTo(0, 0)

        with(binding) {
            // This runs on every bind, so each pager gets a new page transformer each time.
            configurePager(watchfacePresentationAssetTopPager)
            configurePager(watchfacePresentationAssetBottomPager)
        }
    }

    companion object {
        val TAG: String = WatchfacePresentationFragment::class.java.simpleName
    }
}
