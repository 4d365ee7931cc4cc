/*
 * Shows the watch tutorial categories as rows that are inflated into a container and rebuilt from
 * each list the view model publishes. In onCreate the view model is asked to track the screen. In
 * onViewCreated the toolbar is set up, a load is requested and the result LiveData is observed
 * with the view's lifecycle. A failed result shows an error dialog and leaves the existing rows
 * alone; a successful one clears the container and fills it again.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentWatchTutorialCategoriesBinding
import com.lanteren.android.presentation.databinding.ItemTutorialCategoryBinding
import com.lanteren.android.presentation.extensions.setAsHeading
import com.lanteren.android.presentation.extensions.setOnClickAction
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.imageloading.xmlui.loadImage
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.WatchTutorialRouter
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.Result

@AndroidEntryPoint
class WatchTutorialCategoriesFragment : Hilt_WatchTutorialCategoriesFragment(R.layout.fragment_watch_tutorial_categories) {

    @Inject
    lateinit var watchTutorialRouter: WatchTutorialRouter

    private val binding: FragmentWatchTutorialCategoriesBinding by viewBinding(FragmentWatchTutorialCategoriesBinding::bind)
    /**
     * The interface type is backed by the Impl class through viewModels, so the same instance
     * survives configuration changes for this fragment.
     */
    private val viewModel: WatchTutorialCategoriesViewModel by viewModels<WatchTutorialCategoriesViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onViewCreated, so tracking fires once per fragment instance
        // and not again when only the view is recreated from the back stack.
        viewModel.trackScreen(WatchTrackingUiModel.WatchTutorialCategoriesPageScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(
            this,
            SystemBarsHandling.SystemBarsConfig(),
        )
        BottomBarHandling(
            this,
            BottomBarHandling.BottomBarConfig.GONE_NO_ANIM,
        )

        with(binding) {
            setupToolbar(toolbar.toolbar.toolbar)
            toolbar.toolbar.run {
                toolbarTitle.setText(CoreR.string.p12_tutorial_title)
                toolbarTitle.setAsHeading()
            }
        }

        // A new load is requested on every view creation. The observer also gets any value the
        // LiveData already holds once the view lifecycle is started, so the rows can be drawn
        // twice.
        viewModel.getWatchTutorialCategories()
        viewModel.watchTutorialCategoriesResult.observe(viewLifecycleOwner, ::handleWatchTutorialCategoriesResult)
    }

    /**
     * Called as the LiveData observer on the main thread, and only while the view lifecycle is at
     * least started.
     */
    private fun handleWatchTutorialCategoriesResult(
        result: Result<List<WatchTutorialCategoryUi>>,
    ) {
        if (result.isFailure) {
            // When the fragment is detached, activity is null and no dialog appears. The early
            // return skips the clearing below, so rows from an earlier success stay visible.
            activity?.runOnUiThread(
                ::showDialogInfoFailure,
            )
            return
        } else {
            // Clearing first makes each successful emission replace the rows rather than add to
            // them, so repeated loads never duplicate categories.
            binding.layoutCategories.removeAllViews()

            val categories = result.getOrNull() ?: return

            // Each row is inflated with the container as parent for its layout params but not
            // attached. It is added at the end, so rows appear in list order.
            categories.forEach { category ->

                val tutorialBinding = ItemTutorialCategoryBinding.inflate(
                    LayoutInflater.from(context),
                    binding.layoutCategories,
                    false,
                )

                with(tutorialBinding) {
                    firstText.text = category.title
                    secondText.text = category.subtitle

                    // An empty URL skips loading, and the image view keeps what its layout
                    // defines.
                    if (category.iconUrl.isNotEmpty()) {
                        image.loadImage(category.iconUrl)
                    }

                    root.setOnClickAction { }

                    binding.layoutCategories.addView(root)
                }
            }
        }
    }

    /**
     * Tells the user the categories could not be loaded; the dialog only closes.
     */
    private fun showDialogInfoFailure() {
        // A detached fragment has no context, so the dialog is skipped instead of being built
        // without one.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(CoreR.string.error_generic)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        /**
         * The activity uses this as the transaction tag; simpleName gives the bare class name.
         */
        val TAG: String = WatchTutorialCategoriesFragment::class.java.simpleName
    }
}
