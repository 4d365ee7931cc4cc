/*
 * Builds a product-section detail screen whose content depends on the SectionType given to
 * newInstance: onViewCreated reads that type and fills the toolbar, hero image, buttons and cards
 * in one when branch. Sections such as WATCH_V3, EARPHONE, TRUNK_SPEAKER and HORIZON_SPEAKER ask
 * the view model for card data. Their LiveData results come back to observe… handlers, which
 * append DiscoverConnectivityView cards to layoutSectionCardContainer. Each card's button leads to
 * a tracking call plus a router, helper or SkusPLPFragment transaction. Some video cards fetch
 * their video only on tap, through observers kept as fields. Light-up pairing is started for a
 * result, and a successful result finishes the host activity with RESULT_OK.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.R
import com.lanteren.android.presentation.helper.LVConnectHelper
import com.lanteren.android.presentation.databinding.FragmentConnectivitySectionDetailBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.prepareAppBar
import com.lanteren.android.presentation.extensions.prepareRoot
import com.lanteren.android.presentation.extensions.prepareTitle
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.authentication.base.AuthenticationSnackbarRunnable
import com.lanteren.android.presentation.screen.connectivity.DiscoverConnectivityView
import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import com.lanteren.android.presentation.screen.connectivity.earphone.models.EarphoneTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.models.ConnectivityTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.models.MeltaLinTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialType
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingHelper
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.plp.fragments.SkusPLPFragment
import com.lanteren.foundation.model.domain.extensions.hasItems
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class ConnectivitySectionDetailFragment :
    Hilt_ConnectivitySectionDetailFragment(R.layout.fragment_connectivity_section_detail) {

    companion object {
        /**
         * Derived from the class name, so renaming the class changes the tag.
         */
        val TAG: String = ConnectivitySectionDetailFragment::class.java.simpleName

        /**
         * Stores the section under the "SECTION_TYPE" key that onViewCreated reads back. Both
         * sides must use the same key, or onViewCreated falls back to SectionType.WATCH.
         */
        fun newInstance(sectionType: SectionType) = ConnectivitySectionDetailFragment().apply {
            arguments = Bundle().apply { putSerializable("SECTION_TYPE", sectionType) }
        }

        /**
         * Shared by the KeepAll and Sneakers pairing launches, so onActivityResult treats a
         * RESULT_OK from either light-up flow the same way.
         */
        private const val REQUEST_CODE = 111
    }

    private val binding: FragmentConnectivitySectionDetailBinding by viewBinding(FragmentConnectivitySectionDetailBinding::bind)
    /**
     * Scoped to this fragment, so the LiveData results observed below outlive a configuration
     * change while the view and its observers are rebuilt.
     */
    private val viewModel: ConnectivitySectionDetailViewModelImpl by viewModels()
    /**
     * Held as fields so that each tap on a video card passes the very same Observer instance. A
     * lambda built inside the load method would add one more observer per tap, and every later
     * emission would then open the video once for each of them.
     */
    private val lightUpVideoObserver = Observer<Result<Any?>> { observeLightUpVideoResult(it) }
    private val earphoneVideoObserver = Observer<Result<Any?>> { observeEarphoneVideoResult(it) }
    private val watchVideoObserver = Observer<Result<Any?>> { observeWatchVideoResult(it) }

    /**
     * Navigation to FAQ, tutorial, video and pair-new-object screens goes through this router,
     * always with the host activity, which may be null.
     */
    @Inject
    internal lateinit var connectivitySectionDetailActivityRouter: ConnectivitySectionDetailActivityRouter

    /**
     * Only forwarded to openPairNewObject; nothing in this fragment serializes with it.
     */
    @Inject
    internal lateinit var json: Json

    /**
     * Only the light-up pairing flow started with REQUEST_CODE is handled. RESULT_OK is passed on
     * to the host activity, which is then finished, so a completed pairing closes the whole
     * screen. Any other code, or a cancel, leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * The title is recomputed on every resume, so a Spotify install or removal made while the user
     * was away shows up when they come back.
     */
    override fun onResume() {
        super.onResume()
        // In this fragment only the TRUNK_SPEAKER branch shows the Spotify section, so the other
        // sections skip the package check.
        if (binding.layoutSpotifySection.isVisible) {
            // When the fragment is detached, activity is null and the title becomes an empty
            // string.
            binding.textSpotifyTitle.text = activity?.let { activity ->
                if (LVTrunkSpotifyHelper.isSpotifyInstalled(activity)) {
                    activity.getString(CoreR.string.success_speaker_trunk_paired_title)
                } else {
                    "Get Spotify free"
                }
            } ?: ""
        }
    }

    /**
     * Sections that need remote data start a view model request here. Their cards are added later,
     * when the observed LiveData emits for viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        binding.root.prepareRoot()
        binding.layoutToolbar.root.prepareAppBar()

        setupToolbar(binding.layoutToolbar.toolbar.toolbar)
        binding.layoutToolbar.toolbar.toolbarTitle.prepareTitle()
        // On API 33 and above the type is read through ExtrasReader. Below that, the deprecated
        // getSerializable is used with a safe cast.
        val sectionType = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ExtrasReader.getSectionType(bundle)
            } else {
                // A missing bundle, a missing key or a value of another type all give null here,
                // and the elvis below turns that into SectionType.WATCH.
                bundle.getSerializable("SECTION_TYPE") as? SectionType
            }
        } ?: SectionType.WATCH

        when (sectionType) {
            // The Watch cards need no remote data, so both are built and added right away, and no
            // screen event is tracked.
            SectionType.WATCH -> {
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.watch)
                binding.textSectionTitle.text = getString(CoreR.string.watch_V1_V2_title_short)
                binding.imageSectionHero.setImageResource(R.drawable.image_section_watch)
                binding.buttonPairing.setOnClick { onPairNewObjectClick() }
                binding.buttonFaq.setOnClick { onFaqClick() }
                // Clears the container before adding, so the two cards appear once each, in the
                // order video then watch faces.
                binding.layoutSectionCardContainer.removeAllViews()
                binding.layoutSectionCardContainer.addView(getDiscoverWatchVideoView())
                binding.layoutSectionCardContainer.addView(getDiscoverWatchFacesView())
            }
            // The screen-view event is sent before any view setup, once per onViewCreated.
            SectionType.WATCH_V3 -> {
                viewModel.trackWatch(WatchTrackingUiModel.WatchV3ContentPageScreen)
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.watch)
                binding.textSectionTitle.text = getString(CoreR.string.connectivity_thv3_long_title)
                binding.imageSectionHero.setImageResource(R.drawable.image_section_content_watch_v3)
                binding.buttonPairing.text = getString(CoreR.string.watch_section_redirection_lvconnect)
                binding.buttonPairing.setOnClick { onPairFreeLVConnectClick() }
                // The FAQ action is handled by a SectionActionListener built with this fragment
                // and the code 10, not by a method in this class.
                binding.buttonFaq.setOnClick(SectionActionListener(this, 10))
                binding.layoutSectionCardContainer.removeAllViews()
                // The request is started before observing. LiveData keeps its latest value and
                // hands it to the observer once the view lifecycle is active, so a result that is
                // set synchronously is not lost.
                viewModel.getWatchV3CardsToDisplay()
                viewModel.watchV3CardsResult.observe(viewLifecycleOwner, ::observeWatchV3CardResult)
            }
            // Earphones have no pairing action here, so the pairing button is hidden and only the
            // FAQ button and the cards remain.
            SectionType.EARPHONE -> {
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.earphones)
                binding.textSectionTitle.text = getString(CoreR.string.earphones)
                binding.imageSectionHero.setImageResource(R.drawable.image_section_earphone)
                binding.buttonPairing.hide()
                binding.buttonFaq.setOnClick { onEarphoneFaqClick() }
                binding.layoutSectionCardContainer.removeAllViews()
                // A discover event is tracked on page load, with the page name and the Earphones
                // category.
                viewModel.trackConnectivity(
                    ConnectivityTrackingUiModel.ClickOnDiscoverEvent(
                        "EarphoneGeneralPage",
                        "Earphones"
                    )
                )
                viewModel.getEarphoneCardsToDisplay()
                // Cards arrive through observeEarphoneSkuListResult, which adds the video, catalog
                // and tutorial cards.
                viewModel.earphoneSkuListResult.observe(viewLifecycleOwner, ::observeEarphoneSkuListResult)
            }
            SectionType.KEEPALL -> {
                viewModel.trackLightUp(LVLightUpTrackingUiModel.GeneralScreen(LVLightUpDeviceType.KEEPALL))
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.light_up_keepall)
                binding.textSectionTitle.text = getString(CoreR.string.light_up_keepall_two_lines)
                binding.imageSectionHero.setImageResource(R.drawable.image_section_light_up_keepall_header)

                // Only the KeepAll section shows this extra pairing text. The other branches leave
                // textDeviceInfo as the layout defines it.
                binding.textDeviceInfo.show()
                binding.textDeviceInfo.text = getString(CoreR.string.light_up_pairing_long_message)

                binding.buttonPairing.text = getString(CoreR.string.light_up_pairing_keepall)
                // The clicked view supplies the Context for LightUpActivity.createIntent, and that
                // activity is started for a result.
                binding.buttonPairing.setOnClick { view -> onKeepAllPairClick(view.context) }
                binding.buttonFaq.setOnClick { onKeepAllHelpClick() }
                binding.layoutSectionCardContainer.apply {
                    addView(getKeepAllVideoView())
                }
            }
            SectionType.SNEAKERS -> {
                // Sneakers map to the X408PAIR device type for tracking, pairing and help.
                viewModel.trackLightUp(LVLightUpTrackingUiModel.GeneralScreen(LVLightUpDeviceType.X408PAIR))
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.light_up_trainers)
                binding.textSectionTitle.text = getString(CoreR.string.light_up_trainers)

                binding.imageSectionHero.setImageResource(R.drawable.image_section_light_up_sneakers_header)
                binding.buttonPairing.text = getString(CoreR.string.light_up_pairing_trainers)
                binding.buttonPairing.setOnClick { view -> onSneakersPairClick(view.context) }
                binding.buttonFaq.setOnClick { onSneakersHelpClick() }
                binding.layoutSectionCardContainer.apply {
                    addView(getSneakersVideoView())
                }
            }
            // Trunk speaker adds a Spotify entry and a learn-more button on top of the cards
            // loaded from meltaLinCardsResult.
            SectionType.TRUNK_SPEAKER -> {
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.trunk_speaker)
                binding.textSectionTitle.text = getString(CoreR.string.trunk_speaker)
                binding.imageSectionHero.setImageResource(R.drawable.image_section_speaker_trunk_header)
                // The pairing action is handled by a SectionActionListener built with this
                // fragment and the code 3.
                binding.buttonPairing.setOnClick(SectionActionListener(this, 3))
                binding.buttonFaq.setOnClick { onMeltaLinFaqClick() }
                binding.layoutSpotifySection.show()
                // Sets the initial Spotify title. onResume repeats the same check while the
                // section is visible, with the same empty-string fallback when detached.
                binding.textSpotifyTitle.text = activity?.let { activity ->
                    if (LVTrunkSpotifyHelper.isSpotifyInstalled(activity)) {
                        activity.getString(CoreR.string.success_speaker_trunk_paired_title)
                    } else {
                        "Get Spotify free"
                    }
                } ?: ""
                binding.layoutSpotifySection.setOnClick { onSpotifyClick() }
                binding.buttonOpenLearnMore.setOnClick { onMeltaLinTutorialClick() }
                viewModel.getMeltaLinCardsToDisplay()
                viewModel.meltaLinCardsResult.observe(viewLifecycleOwner, ::observeTruckSpeakersCardResult)
            }

            SectionType.HORIZON_SPEAKER -> {
                binding.layoutToolbar.toolbar.toolbarTitle.text = getString(CoreR.string.horizon_speaker_short_title)
                binding.textSectionTitle.text = getString(CoreR.string.horizon_speaker_long_title)
                binding.imageSectionHero.setImageResource(R.drawable.image_section_speaker_horizon)
                // The button text depends on whether the companion app is installed
                val buttonText = try {
                    // Only whether getPackageInfo throws matters; its result is discarded. A
                    // NameNotFoundException, raised when no package of that name is found, selects
                    // the download text; otherwise the access text is used.
                    requireContext().packageManager.getPackageInfo(
                        /* packageName = */
                        "com.vuittoncompanion.android",
                        /* flags = */
                        0
                    )
                    getString(CoreR.string.lvconnect_access_title)
                } catch (e: PackageManager.NameNotFoundException) {
                    getString(CoreR.string.horizon_speaker_download_app)
                }
                binding.buttonPairing.text = buttonText
                // Whatever text the button shows, the click goes to onHorizonSpeakerPairClick,
                // which opens LVConnect through LVConnectHelper.
                binding.buttonPairing.setOnClick { onHorizonSpeakerPairClick() }
                binding.buttonFaq.setOnClick { onHorizonSpeakerHelpClick() }
                viewModel.getHorizonSpeakerCardsToDisplay()
                // Cards, including the tutorial card, are added by
                // observeHorizonSpeakersCardResult.
                viewModel.horizonSpeakerCardsResult.observe(viewLifecycleOwner, ::observeHorizonSpeakersCardResult)
            }
        }
    }

    /**
     * Posts the snackbar runnable through the host activity's runOnUiThread. When the fragment is
     * detached, nothing is shown.
     */
    private fun showErrorSnackbar() {
        activity?.let { it.runOnUiThread(AuthenticationSnackbarRunnable(it, 4)) }
    }

    /**
     * On failure, shows a snackbar and adds no cards, so the container stays empty. On success,
     * the cards are appended in a fixed order: video, then the catalog card only for a non-empty
     * SKU list, then tutorial. For example, a success holding null or an empty list still yields
     * the video and tutorial cards.
     */
    private fun observeEarphoneSkuListResult(result: Result<Any?>) {
        if (result.isFailure) {
            showErrorSnackbar()
            return
        }

        // execList returns null for a null payload and otherwise casts it, so the view model must
        // emit a List<String> here.
        val earphoneList = execList(result.getOrNull())
        binding.layoutSectionCardContainer.apply {
            addView(getEarphoneVideoView())
            earphoneList?.let { list ->
                if (list.hasItems()) {
                    addView(
                        getDiscoverEarphoneCollectionView().apply {
                            // The list captured here is the one passed to the product list when
                            // the catalog button is tapped.
                            setOnDiscoverButtonClickListener { onEarphoneVisitCatalogClick(list) }
                        }
                    )
                }
            }
            addView(getEarphoneTutorialView())
        }
    }

    /**
     * Failures and incomplete payloads are dropped with no snackbar, so the container just stays
     * empty. When both parts are present, the video card needs a valid non-blank URL and the
     * catalog card a non-empty list, while the tutorial card is always added. For example,
     * Pair(video with a blank URL, listOf("A", "B")) gives only the catalog and tutorial cards.
     */
    private fun observeWatchV3CardResult(result: Result<Any?>) {
        if (result.isFailure) return
        // A null payload returns through the elvis. Otherwise the value must be a Pair whose first
        // element is the video and whose second is the SKU list.
        val (watchV3Video, collection) = execPair(result.getOrNull()) ?: return
        if (watchV3Video == null || collection == null) return
        val video = watchV3Video.takeIf { video -> video.videoUrl.isValidNonBlankUrl() }
        binding.layoutSectionCardContainer.apply {
            video?.let {
                addView(
                    getDiscoverWatchV3VideoView().apply {
                        // Tapping the card opens the video already fetched with the cards; unlike
                        // the WATCH section, no further request is made.
                        setOnDiscoverButtonClickListener { openWatchVideo(video) }
                    }
                )
            }
            if (collection.isNotEmpty()) {
                addView(
                    getDiscoverWatchV3CollectionView().apply {
                        setOnDiscoverButtonClickListener { openSkusPlp(collection) }
                    }
                )
            }
            addView(getDiscoverWatchV3TutorialsView())
        }
    }

    /**
     * Follows the same rules as observeWatchV3CardResult, but no tutorial card is added.
     */
    private fun observeTruckSpeakersCardResult(result: Result<Any?>) {
        if (result.isFailure) return
        val (meltaLinVideo, collection) = execPair(result.getOrNull()) ?: return
        if (meltaLinVideo == null || collection == null) return
        val video = meltaLinVideo.takeIf { video -> video.videoUrl.isValidNonBlankUrl() }
        // The general-screen event is tracked only once both parts of the payload are present, so
        // a failed or incomplete load sends no event.
        viewModel.trackMeltaLin(MeltaLinTrackingUiModel.MeltaLinGeneralScreen)
        binding.layoutSectionCardContainer.apply {
            video?.let {
                addView(
                    getDiscoverMeltaLinVideoView().apply {
                        setOnDiscoverButtonClickListener { openMeltaLinVideo(video) }
                    }
                )
            }
            if (collection.isNotEmpty()) {
                addView(
                    getDiscoverMeltaLinCollectionView().apply {
                        setOnDiscoverButtonClickListener { openSkusPlp(collection) }
                    }
                )
            }
        }
    }

    /**
     * Follows the same rules as observeWatchV3CardResult: a video card for a valid URL, a catalog
     * card for a non-empty list, and a tutorial card whenever both parts are non-null. This
     * observer sends no tracking event.
     */
    private fun observeHorizonSpeakersCardResult(result: Result<Any?>) {
        if (result.isFailure) return
        val (speakerVideo, collection) = execPair(result.getOrNull()) ?: return
        if (speakerVideo == null || collection == null) return
        val video = speakerVideo.takeIf { video -> video.videoUrl.isValidNonBlankUrl() }
        binding.layoutSectionCardContainer.apply {
            video?.let {
                addView(
                    getDiscoverHorizonSpeakerVideoView().apply {
                        // The video card's click is attached here because
                        // getDiscoverHorizonSpeakerVideoView sets none.
                        setOnDiscoverButtonClickListener { openHorizonSpeakerVideo(video) }
                    }
                )
            }
            if (collection.isNotEmpty()) {
                addView(
                    getDiscoverHorizonSpeakerCollectionView().apply {
                        setOnDiscoverButtonClickListener { openSkusPlp(collection) }
                    }
                )
            }
            addView(getHorizonSpeakerTutorialView())
        }
    }

    /**
     * The Watch FAQ is opened with a FaqType, while the other sections pass a FaqCategoryType to
     * the router.
     */
    private fun onFaqClick() {
        connectivitySectionDetailActivityRouter.openFaq(activity, FaqType.WATCH_FAQ)
    }

    /**
     * Tracks the FAQ tap before navigating, so the event is sent even when the fragment is
     * detached.
     */
    internal fun onEarphoneFaqClick() {
        viewModel.trackConnectivity(
            ConnectivityTrackingUiModel.ClickOnDiscoverEvent(
                "Earphones_FAQ",
                "Earphones"
            )
        )
        connectivitySectionDetailActivityRouter.openFaq(activity, FaqCategoryType.EARPHONES)
    }

    /**
     * Tracks a help event for the X408PAIR device type, then opens the light-up sneakers FAQ
     * category.
     */
    internal fun onSneakersHelpClick() {
        viewModel.trackLightUp(LVLightUpTrackingUiModel.NeedHelpClickEvent(LVLightUpDeviceType.X408PAIR))
        connectivitySectionDetailActivityRouter.openFaq(activity, FaqCategoryType.LIGHT_UP_SNEAKERS)
    }

    internal fun onKeepAllHelpClick() {
        viewModel.trackLightUp(LVLightUpTrackingUiModel.NeedHelpClickEvent(LVLightUpDeviceType.KEEPALL))
        connectivitySectionDetailActivityRouter.openFaq(activity, FaqCategoryType.LIGHT_UP_KEEP_ALL)
    }

    /**
     * Tracks the pair tap, then starts LightUpActivity for KEEPALL with REQUEST_CODE, so
     * onActivityResult can close this screen on success. The third createIntent argument is null.
     */
    internal fun onKeepAllPairClick(context: Context) {
        viewModel.trackLightUp(LVLightUpTrackingUiModel.PairButtonClickEvent(LVLightUpDeviceType.KEEPALL))
        startActivityForResult(LightUpActivity.createIntent(context, LightupDeviceType.KEEPALL, null), REQUEST_CODE)
    }

    internal fun onSneakersPairClick(context: Context) {
        viewModel.trackLightUp(LVLightUpTrackingUiModel.PairButtonClickEvent(LVLightUpDeviceType.X408PAIR))
        startActivityForResult(LightUpActivity.createIntent(context, LightupDeviceType.X408PAIR, null), REQUEST_CODE)
    }

    /**
     * Each tap on the video card observes lightUpVideoResult for the same viewLifecycleOwner.
     * LiveData ignores a repeated observe with the same observer instance, and the same instance
     * is passed on each call.
     */
    internal fun loadKeepAllVideo() {
        viewModel.trackLightUp(LVLightUpTrackingUiModel.DiscoverVideoClickEvent(LVLightUpDeviceType.KEEPALL))
        // The request is made before observing. The shared observer then opens the video through
        // observeLightUpVideoResult.
        viewModel.getLightUpVideo()
        viewModel.lightUpVideoResult.observe(viewLifecycleOwner, lightUpVideoObserver)
    }

    /**
     * Matches loadKeepAllVideo except for the tracked device type. Both use the same
     * getLightUpVideo request and the same observer.
     */
    internal fun loadSneakersVideo() {
        viewModel.trackLightUp(LVLightUpTrackingUiModel.DiscoverVideoClickEvent(LVLightUpDeviceType.X408PAIR))
        viewModel.getLightUpVideo()
        viewModel.lightUpVideoResult.observe(viewLifecycleOwner, lightUpVideoObserver)
    }

    /**
     * Failure shows the error snackbar. A successful result is cast to VideoUiModel?, so any other
     * non-null type throws, and a null value opens nothing.
     */
    private fun observeLightUpVideoResult(result: Result<Any?>) {
        if (result.isFailure) {
            showErrorSnackbar()
            return
        }
        (result.getOrNull() as VideoUiModel?)?.let {
            connectivitySectionDetailActivityRouter.openLightUpVideo(activity, it)
        }
    }

    private fun onSpotifyClick() {
        // Opening Spotify is left to LVTrunkSpotifyHelper, which receives the activity even when
        // it is null.
        LVTrunkSpotifyHelper.openSpotify(activity)
    }

    private fun onMeltaLinFaqClick() {
        connectivitySectionDetailActivityRouter.openFaq(activity, FaqCategoryType.SPEAKER_TRUNK)
    }

    private fun onMeltaLinTutorialClick() {
        connectivitySectionDetailActivityRouter.openTutorial(activity, TutorialType.HORIZON_SPEAKER)
    }

    /**
     * Tracks the tutorial tap for Earphones before opening the earphone tutorial.
     */
    internal fun onEarphoneTutorialClick() {
        viewModel.trackConnectivity(ConnectivityTrackingUiModel.ClickOnDiscoverEvent("Tutorial", "Earphones"))

        connectivitySectionDetailActivityRouter.openTutorial(activity, TutorialType.EARPHONE)
    }

    private fun onWatchTutorialClick() {
        connectivitySectionDetailActivityRouter.openTutorial(activity, TutorialType.WATCH_V3)
    }

    /**
     * Tracks the catalog tap, then hands the card's SKU list to openSkusPlp.
     */
    private fun onEarphoneVisitCatalogClick(skus: List<String>) {
        viewModel.trackConnectivity(
            ConnectivityTrackingUiModel.ClickOnDiscoverEvent(
                "Visit our catalog",
                "Earphones"
            )
        )
        openSkusPlp(skus)
    }

    /**
     * Tracks the pairing event, then asks the router to open pair-new-object, passing the injected
     * Json.
     */
    internal fun onPairNewObjectClick() {
        viewModel.trackConnectivity(ConnectivityTrackingUiModel.PairNewObjectEvent)
        connectivitySectionDetailActivityRouter.openPairNewObject(activity, json)
    }

    /**
     * Does nothing when the fragment is detached; otherwise LVConnectHelper opens LVConnect from
     * the activity.
     */
    private fun onPairFreeLVConnectClick() {
        activity?.let { LVConnectHelper.openLVConnect(it) }
    }

    /**
     * Same action as onPairFreeLVConnectClick, reached from the Horizon speaker button.
     */
    private fun onHorizonSpeakerPairClick() {
        activity?.let { LVConnectHelper.openLVConnect(it) }
    }

    /**
     * No click listener is set here; observeEarphoneSkuListResult attaches one that captures the
     * SKU list.
     */
    private fun getDiscoverEarphoneCollectionView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.connectivity_discover_collection_title),
                thumbnailResId = R.drawable.image_discover_earphone_collection,
                actionText = getString(CoreR.string.visit_our_catalog),
                actionContentDescription = getString(CoreR.string.content_description_discover_earphone_collection),
                plays = false
            )
        }
    }

    /**
     * Unlike the other earphone cards, its button starts a request: loadEarphoneVideo fetches the
     * video on tap.
     */
    private fun getEarphoneVideoView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.connectivity_my_earphones_title),
                thumbnailResId = R.drawable.image_discover_earphone_video,
                actionText = getString(CoreR.string.discover_our_video),
                actionContentDescription = null,
                plays = true
            )
            setOnDiscoverButtonClickListener { loadEarphoneVideo() }
        }
    }

    /**
     * Tracks the tap, requests the video, then observes earphoneVideoResult with the field
     * observer, so repeated taps keep a single registration.
     */
    internal fun loadEarphoneVideo() {
        viewModel.trackConnectivity(
            ConnectivityTrackingUiModel.ClickOnDiscoverEvent(
                "Discover our video",
                "Earphones"
            )
        )
        viewModel.getEarphoneVideo()
        viewModel.earphoneVideoResult.observe(viewLifecycleOwner, earphoneVideoObserver)
    }

    /**
     * Failure shows the snackbar, and a null video opens nothing. The router gets the earphone
     * tracking origin and the "Discover our video" label.
     */
    private fun observeEarphoneVideoResult(result: Result<Any?>) {
        if (result.isFailure) {
            showErrorSnackbar()
            return
        }
        (result.getOrNull() as VideoUiModel?)?.let { video ->
            connectivitySectionDetailActivityRouter.openVideo(
                activity,
                video,
                EarphoneTrackingUiModel.Companion.earphoneVideoTrackingFrom,
                "Discover our video"
            )
        }
    }

    /**
     * The tutorial card's button goes through onEarphoneTutorialClick, which also tracks the tap.
     */
    private fun getEarphoneTutorialView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.p12_tutorial_title),
                thumbnailResId = R.drawable.image_discover_earphone_tutorials,
                actionText = getString(CoreR.string.visit_tutorial)
            )
            setOnDiscoverButtonClickListener { onEarphoneTutorialClick() }
        }
    }

    /**
     * The collection cards for trunk and Horizon speakers carry no listener here; their observers
     * attach one that opens the product list.
     */
    private fun getDiscoverMeltaLinCollectionView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.connectivity_discover_collection_title),
                thumbnailResId = R.drawable.image_discover_speaker_trunk_collection,
                actionText = getString(CoreR.string.visit_our_catalog)
            )
        }
    }

    /**
     * No listener is set here; observeTruckSpeakersCardResult attaches openMeltaLinVideo with the
     * fetched video.
     */
    private fun getDiscoverMeltaLinVideoView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.trunk_speaker),
                thumbnailResId = R.drawable.image_speaker_trunk_video,
                actionText = getString(CoreR.string.discover_trunk_speakers_video),
                actionContentDescription = null,
                plays = true
            )
        }
    }

    /**
     * The listener is attached in observeWatchV3CardResult and opens the product list with the
     * fetched SKUs.
     */
    private fun getDiscoverWatchV3CollectionView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.ld_discover_button),
                thumbnailResId = R.drawable.image_discover_watch_v3_collection,
                actionText = getString(CoreR.string.visit_our_catalog),
                actionContentDescription = getString(CoreR.string.content_description_discover_watch_collection)
            )
        }
    }

    private fun getDiscoverWatchV3VideoView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.p12_dispatch_mywatch),
                thumbnailResId = R.drawable.image_discover_watch_v3_video,
                actionText = getString(CoreR.string.discover_our_video),
                actionContentDescription = null,
                plays = true
            )
        }
    }

    private fun getDiscoverWatchV3TutorialsView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.p12_tutorial_title),
                thumbnailResId = R.drawable.image_discover_watch_v3_tutorials,
                actionText = getString(CoreR.string.visit_tutorial)
            )
            setOnDiscoverButtonClickListener { onWatchV3TutorialsClick() }
        }
    }

    /**
     * Used by the WATCH section. Its button starts loadWatchVideo, which fetches the video on tap
     * rather than reading it from card data.
     */
    private fun getDiscoverWatchVideoView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.p12_dispatch_mywatch),
                thumbnailResId = R.drawable.image_discover_watch_video,
                actionText = getString(CoreR.string.discover_our_video),
                actionContentDescription = null,
                plays = true
            )
            setOnDiscoverButtonClickListener { loadWatchVideo() }
        }
    }

    private fun getDiscoverWatchFacesView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.p12_watchfacepresentation_title),
                thumbnailResId = R.drawable.image_discover_watchfaces,
                actionText = getString(CoreR.string.check_out_our_watchfaces)
            )
            // On each tap, a ConnectivitySectionDetailAction is built with this fragment and the
            // code 3 and invoked at once.
            setOnDiscoverButtonClickListener { ConnectivitySectionDetailAction(this@ConnectivitySectionDetailFragment, 3)() }
        }
    }

    /**
     * Its button runs loadKeepAllVideo, which tracks the tap, fetches the light-up video and
     * observes the result.
     */
    private fun getKeepAllVideoView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.light_up_keepall),
                thumbnailResId = R.drawable.image_light_up_video,
                actionText = getString(CoreR.string.discover_keepall_video),
                actionContentDescription = null,
                plays = true
            )
            setOnDiscoverButtonClickListener { loadKeepAllVideo() }
        }
    }

    /**
     * Returned as a View, which is all the container needs. Its button runs loadSneakersVideo.
     */
    private fun getSneakersVideoView(): View {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.light_up_trainers),
                thumbnailResId = R.drawable.image_light_up_video,
                actionText = getString(CoreR.string.discover_trainers_video),
                actionContentDescription = null,
                plays = true
            )
            setOnDiscoverButtonClickListener { loadSneakersVideo() }
        }
    }

    private fun getDiscoverHorizonSpeakerCollectionView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.connectivity_discover_collection_title),
                thumbnailResId = R.drawable.image_discover_speaker_horizon_collection,
                actionText = getString(CoreR.string.visit_our_catalog)
            )
        }
    }

    private fun getDiscoverHorizonSpeakerVideoView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.horizon_speaker_short_title),
                thumbnailResId = R.drawable.image_speaker_horizon_video,
                actionText = getString(CoreR.string.discover_our_video)
            )
        }
    }

    /**
     * Its button opens the Horizon speaker tutorial through the router.
     */
    private fun getHorizonSpeakerTutorialView(): DiscoverConnectivityView {
        return DiscoverConnectivityView(requireContext()).apply {
            showContent(
                title = getString(CoreR.string.p12_tutorial_title),
                thumbnailResId = R.drawable.image_discover_speaker_horizon_tutorials,
                actionText = getString(CoreR.string.visit_tutorial)
            )
            setOnDiscoverButtonClickListener { onHorizonSpeakerTutorialClick() }
        }
    }

    /**
     * Adds SkusPLPFragment to the activity's fragment_container as a back-stack entry, so Back
     * returns here. Does nothing when the fragment is detached.
     */
    fun openSkusPlp(skus: List<String>) {
        activity?.let { activity ->
            activity.supportFragmentManager.commit {
                // The argument order is enter, exit, pop enter, pop exit, so push_right_out plays
                // when the list is popped.
                setCustomAnimations(
                    R.anim.push_left_in,
                    R.anim.fade_out,
                    R.anim.no_animation,
                    R.anim.push_right_out
                )
                val f = SkusPLPFragment().apply {
                    // The SKUs travel as one string built by joinToString with its default ", "
                    // separator; for example, listOf("A", "B") becomes "A, B".
                    arguments = bundleOf("nav_arg_plp_list_sku" to skus.joinToString())
                }
                add(R.id.fragment_container, f, SkusPLPFragment.TAG)
                addToBackStack(SkusPLPFragment.TAG)
                // removeVisibleFragments runs inside the same transaction, with the activity
                // passed in.
                removeVisibleFragments(activity)
            }
        }
    }

    /**
     * Returns null for a null payload. Any other value is cast without element checks, so a value
     * that is not a List throws ClassCastException, while a wrong element type fails only where an
     * element is used.
     */
    private fun execList(result: Any?): List<String>? {
        if (result != null) {
            return result as List<String>?
        }

        return null
    }

    /**
     * Same contract as execList, applied to the card payloads: null stays null, and a non-null
     * value must be a Pair.
     */
    private fun execPair(result: Any?): Pair<VideoUiModel?, List<String>?>? {
        if (result != null) {
            return result as Pair<VideoUiModel?, List<String>?>
        }

        return null
    }

    /**
     * Tracks the video screen, then opens the given video through the router with the watch
     * tracking origin.
     */
    private fun openMeltaLinVideo(video: VideoUiModel) {
        viewModel.trackConnectivity(ConnectivityTrackingUiModel.WatchVideoScreen)
        connectivitySectionDetailActivityRouter.openVideo(
            activity,
            video,
            WatchTrackingHelper.watchVideoTrackingFrom,
            "The watch in video"
        )
    }

    /**
     * Tracks the Horizon video event, then opens the video with its own label.
     */
    private fun openHorizonSpeakerVideo(video: VideoUiModel) {
        viewModel.trackConnectivity(ConnectivityTrackingUiModel.ClickSpeakerHorizonVideoScreen)
        connectivitySectionDetailActivityRouter.openVideo(
            activity,
            video,
            WatchTrackingHelper.watchVideoTrackingFrom,
            "The Horizon line in video"
        )
    }

    private fun onWatchV3TutorialsClick() {
        connectivitySectionDetailActivityRouter.openTutorial(activity, TutorialType.WATCH_V3)
    }

    private fun onHorizonSpeakerTutorialClick() {
        connectivitySectionDetailActivityRouter.openTutorial(activity, TutorialType.HORIZON_SPEAKER)
    }

    private fun onHorizonSpeakerHelpClick() {
        connectivitySectionDetailActivityRouter.openFaq(activity, FaqCategoryType.SPEAKER_HORIZON)
    }

    /**
     * Unlike the other loaders, no event is tracked on tap; openWatchVideo tracks once the video
     * has arrived.
     */
    internal fun loadWatchVideo() {
        viewModel.getWatchVideo()
        viewModel.watchVideoResult.observe(viewLifecycleOwner, watchVideoObserver)
    }

    /**
     * Failure shows the snackbar. A non-null VideoUiModel goes to openWatchVideo, the same method
     * the WATCH_V3 video card uses.
     */
    private fun observeWatchVideoResult(result: Result<Any?>) {
        if (result.isFailure) {
            showErrorSnackbar()
            return
        }
        (result.getOrNull() as VideoUiModel?)?.let { video ->
            openWatchVideo(video)
        }
    }

    /**
     * Shared by both Watch sections: tracks the video screen, then asks the router to open the
     * video.
     */
    private fun openWatchVideo(video: VideoUiModel) {
        viewModel.trackConnectivity(ConnectivityTrackingUiModel.WatchVideoScreen)

        connectivitySectionDetailActivityRouter.openVideo(
            activity,
            video,
            WatchTrackingHelper.watchVideoTrackingFrom,
            "The watch in video"
        )
    }
}
