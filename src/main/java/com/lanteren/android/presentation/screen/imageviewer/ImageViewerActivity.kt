/*
 * Shows a pager of images passed in through the intent, opening at a chosen position, with an
 * optional product background. The URL list, start position and background are read lazily from
 * the extras that createIntent puts in, while the tracking screen name and category come from
 * extra keys the caller supplies. onCreate sets up edge-to-edge drawing and reports the screen
 * view, then hosts the composable. The composable's zoom switch follows the view model's
 * simplify-navigation flow, and its swipe callbacks go back to the view model as tracking events.
 */
package com.lanteren.android.presentation.screen.imageviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowInsetsCompat
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.compose.components.setSystemBarsAppearance
import com.lanteren.android.presentation.screen.imageviewer.components.ImageViewerComposable
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImageViewerActivity : Hilt_ImageViewerActivity() {

    /**
     * The cast needs the IMAGE_LIST extra to be present, so the activity has to be launched with
     * an intent holding a string list under that key, as createIntent does.
     */
    private val imageUrlList: ArrayList<String> by lazy { intent.getStringArrayListExtra(IMAGE_URL_LIST) as ArrayList<String> }
    /**
     * Falls back to the first image when no position was passed.
     */
    private val imagePosition: Int by lazy { intent.getIntExtra(IMAGE_POSITION, 0) }

    /**
     * Null when no background was passed, which is also createIntent's default.
     */
    private val productBackground: ProductBackground? by lazy { intent.getParcelableExtra(
        PRODUCT_BACKGROUND
    ) }

    /**
     * Created as the Hilt implementation but held as the interface, so the activity only uses the
     * flow and trackEvent.
     */
    private val imageViewerViewModel: ImageViewerViewModel by viewModels<ImageViewerViewModelImpl>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        edgeToEdgeFullTransparency()
        setSystemBarsAppearance(hideSystemBars = false, behavior = WindowInsetsCompat.Type.systemBars())
        // Missing tracking extras become empty strings, and those are sent as they are in every
        // hit.
        val trackingScreenName =
            intent?.getStringExtra(ARG_INTENT_TRACKING_SCREEN_NAME).orEmpty()
        val trackingEventCategory =
            intent?.getStringExtra(ARG_INTENT_TRACKING_EVENT_CATEGORY).orEmpty()
        // Sent on every onCreate, so a recreated activity reports the screen again.
        imageViewerViewModel.trackEvent(ImageViewerTrackingUiModel.ImageViewerScreen(trackingScreenName))
        setContent {
            LVAppDalteTiaTheme {
                // Starts false and recomposes the viewer whenever the preference lookup updates
                // the flow.
                val simplifyNavigation by imageViewerViewModel.simplifyNavigationFlow.collectAsState()
                ImageViewerComposable(
                    initialPage = imagePosition,
                    imageUrlList = imageUrlList,
                    background = productBackground,
                    isZoomEnabled = simplifyNavigation,
                    trackSliderInteractionNext = {
                        imageViewerViewModel.trackEvent(
                            ImageViewerTrackingUiModel.SwipeNext(
                                screenName = trackingScreenName,
                                eventCategory = trackingEventCategory,
                            )
                        )
                    },
                    trackSliderInteractionPrevious = {
                        imageViewerViewModel.trackEvent(
                            ImageViewerTrackingUiModel.SwipePrevious(
                                screenName = trackingScreenName,
                                eventCategory = trackingEventCategory,
                            )
                        )
                    },
                    onBackPressed = ::finish,
                )
            }
        }
    }

    companion object {
        const val ARG_INTENT_TRACKING_SCREEN_NAME = "TRACKING_SCREEN_NAME"
        const val ARG_INTENT_TRACKING_EVENT_CATEGORY = "TRACKING_EVENT_CATEGORY"
        private const val IMAGE_URL_LIST = "IMAGE_LIST"
        private const val IMAGE_POSITION = "IMAGE_POSITION"
        private const val PRODUCT_BACKGROUND = "PRODUCT_BACKGROUND"

        /** The activity's view model, for the swipe tracking callback written outside the class. */
        @JvmStatic
        fun imageViewerViewModelOf(activity: ImageViewerActivity): ImageViewerViewModel = activity.imageViewerViewModel

        fun createIntent(
            context: Context,
            imageList: ArrayList<String>,
            imagePosition: Int = 0,
            extras: Bundle? = null,
            productBackground: ProductBackground? = null
        ): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra(IMAGE_URL_LIST, imageList)
            intent.putExtra(PRODUCT_BACKGROUND, productBackground)
            intent.putExtra(IMAGE_POSITION, imagePosition)
            // Merged after the fixed extras, so a bundle holding the same keys overrides them. The
            // tracking keys have no parameter here, so they can arrive through this bundle.
            extras?.let { intent.putExtras(it) }
            return intent
        }
    }
}
