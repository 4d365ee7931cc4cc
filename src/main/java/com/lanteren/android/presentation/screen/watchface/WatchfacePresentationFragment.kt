/*
 * Presents one watchface as a scrollable page with an optional toolbar, a play button, a video
 * card, a description and two horizontally paged asset carousels. Every setting arrives in the
 * fragment arguments, which newInstance fills. onViewCreated reads them, attaches the two lazily
 * created adapters and calls bindWatchface, which fills the views from the Watchface and can be
 * called again to show another one. configurePager gives both pagers a peeking layout through
 * applyPageTransform, and onDestroyView detaches adapters and indicators so the next view reuses
 * the same adapters.
 */
package com.lanteren.android.presentation.screen.watchface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.R
import com.lanteren.android.presentation.video.VideoActivity
import com.lanteren.android.presentation.view.ViewPagerIndicator
import unnamed.ToolbarUtils
import unnamed.ViewIds
import unnamed.WatchAnalytics
import unnamed.Watchface
import unnamed.WatchfaceAssetAdapter
import unnamed.WatchfaceMedia
import unnamed.gone
import unnamed.hide
import unnamed.loadImage
import unnamed.setEnabledState
import unnamed.setFormattedText
import unnamed.show

class WatchfacePresentationFragment : Fragment() {
    /**
     * Set from the arguments in onViewCreated and replaced by each bindWatchface call; the play
     * button handler reads it.
     */
    var watchface: Watchface? = null
    /**
     * Created on first use, which must happen while the fragment is attached because
     * requireContext throws otherwise; both adapters outlive any single view.
     */
    val topPagerAdapter by lazy { WatchfaceAssetAdapter(requireContext()) }
    val bottomPagerAdapter by lazy { WatchfaceAssetAdapter(requireContext()) }
    /**
     * False when the arguments are missing or lack the flag.
     */
    private val howToGet by lazy { arguments?.getBoolean(EXTRA_HOW_TO_GET) == true }
    val isHowToGet: Boolean
        get() = howToGet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_watchface_presentation, container, false)
    }

    override fun onDestroyView() {
        // The adapters are fragment fields that outlive the view, so the indicators are unbound
        // from the pagers and the pagers from the adapters before the view goes; onViewCreated
        // attaches the same adapters to the next view.
        view?.findViewById<ViewPagerIndicator>(ViewIds.indicatorTop)
            ?.unbindPager(view?.findViewById(ViewIds.watchface_presentation_asset_top_pager))
        view?.findViewById<ViewPagerIndicator>(ViewIds.indicatorBottom)
            ?.unbindPager(view?.findViewById(ViewIds.watchface_presentation_asset_bottom_pager))
        view?.findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_top_pager)?.adapter = null
        view?.findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_bottom_pager)?.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no watchface argument was given, in which case bindWatchface is not called
        // below.
        watchface = arguments?.getSerializable(EXTRA_WATCHFACE) as Watchface?
        arguments?.getBoolean(EXTRA_SHOULD_TRACK_PAGE)?.let {
            if (it) WatchAnalytics.trackPageView(context, watchface?.name())
        }

        arguments?.getBoolean(EXTRA_DISPLAY_TOOLBAR)?.let {
            if (it) {
                requireView().findViewById<View>(ViewIds.toolbarHeader).show()
                val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
                ToolbarUtils.setSupportToolbar(this, toolbar)
                requireView().findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = watchface?.name()
                requireView().findViewById<View>(ViewIds.toolbar_title).setEnabledState()
            }
        }

        // The adapters are attached here, before bindWatchface gives them their items.
        requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_top_pager).adapter = topPagerAdapter
        requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_bottom_pager).adapter = bottomPagerAdapter

        requireView().findViewById<Button>(ViewIds.btnPlay).setOnClickListener {
            onPlayButtonClick(it)
        }

        // A missing V2 flag counts as false.
        watchface?.let { bindWatchface(it, arguments?.getBoolean(EXTRA_IS_V2) == true) }
    }

    /**
     * Does nothing further when the watchface or its play media is absent, but the click is
     * tracked either way.
     */
    private fun onPlayButtonClick(view: View) {
        WatchAnalytics.trackPlayClick(context, watchface?.name())
        watchface?.playMedia()?.let {
            playVideo(it)
        }
    }

    private fun onVideoClick(watchface: Watchface) {
        watchface.videoMedia()?.let {
            playVideo(it)
        }
    }

    fun playVideo(media: WatchfaceMedia) {
        // Media without a URL starts nothing; the remaining VideoActivity arguments are passed as
        // null and 0.
        if (media.url() != null) {
            startActivity(
                VideoActivity.createIntent(
                    activity,
                    WatchAnalytics.source,
                    media.url(),
                    media.caption(),
                    null,
                    watchface?.name(),
                    0
                )
            )
        }
    }

    /**
     * Public so a caller can rebind to another watchface while the view exists; requireView throws
     * if called before onCreateView or after onDestroyView.
     */
    fun bindWatchface(watchface: Watchface, isWatchV2: Boolean) {
        this.watchface = watchface
        requireView().findViewById<View>(ViewIds.scroll).show()
        // The play button is only offered for a playable media on watchfaces without asset id 2
        val hasPlayMedia = this.watchface?.playMedia()?.url() != null && this.watchface?.assetIds()?.contains(2) != true
        // How-to-get mode hides the button even for playable media; for example, not how-to-get, a
        // play URL set and asset ids [1, 3] gives VISIBLE.
        requireView().findViewById<Button>(ViewIds.btnPlay).visibility = if (isHowToGet || !hasPlayMedia
        ) View.GONE else View.VISIBLE

        // The video card is shown only for a video URL, and its thumbnail is the watchface image,
        // loaded only when imageUrl is non-null.
        if (watchface.videoMedia()?.url() != null) {
            requireView().findViewById<View>(ViewIds.video_card).show()
            watchface.imageUrl()?.let { requireView().findViewById<ImageView>(ViewIds.watchface_presentation_video).loadImage(it) }
            requireView().findViewById<FrameLayout>(ViewIds.video_card)
                .setOnClickListener { onVideoClick(watchface) }
        } else {
            requireView().findViewById<View>(ViewIds.video_card).hide()
        }

        requireView().findViewById<TextView>(ViewIds.watchface_presentation_text)
            .setFormattedText(watchface.description())

        // Only V2 watches swap the foreground image for the V2 mask.
        if (isWatchV2) requireView().findViewById<ImageView>(ViewIds.image_foreground)
            .setImageResource(R.drawable.v2_watch_content_foreground_mask)

        // The adapter receives the list even when it is null, before the visibility of the pager
        // is decided.
        topPagerAdapter.setItems(watchface.topAssets())

        // A null list hides pager and indicator; a list of 0 or 1 items shows the pager without
        // indicator; 2 or more show both, so three assets give an indicator.
        watchface.topAssets()?.let {
            val pagerTop = requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_top_pager)
            // Each bind starts the carousel from its first page.
            pagerTop.setCurrentItem(0)
            pagerTop.show()
            if (it.size > 1) requireView().findViewById<ViewPagerIndicator>(ViewIds.indicatorTop).show() else requireView().findViewById<ViewPagerIndicator>(
                ViewIds.indicatorTop
            ).gone()
        } ?: run {
            requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_top_pager).hide()
            requireView().findViewById<ViewPagerIndicator>(ViewIds.indicatorTop).hide()
        }

        // The indicator is bound to the pager whatever its visibility.
        val indicatorTop = requireView().findViewById<ViewPagerIndicator>(ViewIds.indicatorTop)
        indicatorTop.setViewPager2(requireView().findViewById(ViewIds.watchface_presentation_asset_top_pager))

        // The bottom carousel follows the same null and size rules as the top one.
        bottomPagerAdapter.setItems(watchface.bottomAssets())

        watchface.bottomAssets()?.let {
            val pagerBottom = requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_bottom_pager)
            pagerBottom.setCurrentItem(0)
            pagerBottom.show()
            if (it.size > 1) requireView().findViewById<ViewPagerIndicator>(ViewIds.indicatorBottom).show() else requireView().findViewById<ViewPagerIndicator>(
                ViewIds.indicatorBottom
            ).gone()
        } ?: run {
            requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_bottom_pager).hide()
            requireView().findViewById<ViewPagerIndicator>(ViewIds.indicatorBottom).hide()
        }

        val indicatorBottom = requireView().findViewById<ViewPagerIndicator>(ViewIds.indicatorBottom)
        indicatorBottom.setViewPager2(requireView().findViewById(ViewIds.watchface_presentation_asset_bottom_pager))
        // Scrolls back to the top so a rebind does not keep the previous watchface's scroll
        // position.
        requireView().findViewById<ScrollView>(ViewIds.scroll).scrollTo(0, 0)

        // Runs on each bind, replacing the page transformer and reapplying the same settings.
        configurePager(requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_top_pager))
        configurePager(requireView().findViewById<ViewPager2>(ViewIds.watchface_presentation_asset_bottom_pager))
    }

    fun configurePager(pager: ViewPager2) {
        // Disabling clipping lets the translated neighbouring pages draw outside the pager's
        // padding, so they peek in at the edges.
        pager.clipToPadding = false
        pager.clipChildren = false
        // Keeps three pages on each side laid out, so the peeking neighbours are already present.
        pager.offscreenPageLimit = 3

        val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.watch_face_presentation_page_margin)
        val offsetPx = resources.getDimensionPixelOffset(R.dimen.watch_face_presentation_offset)
        // Both dimensions are read once here and captured by the transformer lambda.
        pager.setPageTransformer { page, position ->
            applyPageTransform(offsetPx, pageMarginPx, page, position)
        }
    }

    companion object {
        private const val EXTRA_WATCHFACE = "WATCHFACE"
        private const val EXTRA_DISPLAY_TOOLBAR = "DISPLAY_TOOLBAR"
        private const val EXTRA_HOW_TO_GET = "HOW_TO_GET"
        private const val EXTRA_IS_V2 = "IS_V2"
        private const val EXTRA_SHOULD_TRACK_PAGE = "SHOULD_TRACK_PAGE"

        val TAG: String = WatchfacePresentationFragment::class.java.simpleName

        /**
         * Every flag except V2 is set true, so these fragments show the toolbar, track the page
         * view and hide the play button.
         */
        fun newInstance(watchface: Watchface, isWatchV2: Boolean): WatchfacePresentationFragment =
            WatchfacePresentationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_WATCHFACE, watchface)
                    putBoolean(EXTRA_DISPLAY_TOOLBAR, true)
                    putBoolean(EXTRA_HOW_TO_GET, true)
                    putBoolean(EXTRA_IS_V2, isWatchV2)
                    putBoolean(EXTRA_SHOULD_TRACK_PAGE, true)
                }
            }

        // Pulls neighbouring pages towards the current one so they peek in at the edges, mirrored for RTL
        fun applyPageTransform(offsetPx: Int, pageMarginPx: Int, page: View, position: Float) {
            // Assumes the page's grandparent is the ViewPager2, as when the page sits in its inner
            // RecyclerView; the cast throws otherwise.
            val pager = page.parent.parent as ViewPager2
            // Each page shifts by twice the offset plus the margin per unit of position; with
            // offset 20 and margin 10 that is -50px at position 1 and +50px at -1 in LTR.
            val offset = -((2 * offsetPx + pageMarginPx) * position)
            if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        }
    }
}
