/*
 * Shows the tutorials of one category, passed in the fragment arguments under "CATEGORY", with the
 * category title in the toolbar. When the view is created it sets up the system bars, bottom bar
 * and toolbar. It then attaches a fresh WatchTutorialAdapter with a divider and copies the
 * category's tutorials into it. The adapter getter reads the adapter back from the RecyclerView,
 * so it works only after that attach step.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentConnectivityTutorialBinding
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.views.divider.SimpleHorizontalDivider
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoryUi
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchTutorialDetailsFragment :
    Hilt_WatchTutorialDetailsFragment(R.layout.fragment_connectivity_tutorial) {

    private val binding by viewBinding(
        FragmentConnectivityTutorialBinding::bind,
    )

    /**
     * This is null if the list has no adapter or one of another type, and calls made through it
     * then do nothing.
     */
    private val adapter: WatchTutorialAdapter?
        get() = binding.tutorialList.adapter as? WatchTutorialAdapter

    /**
     * Read once on first access and then cached. It is null when arguments are missing or lack the
     * key; the toolbar title is then empty and the list stays empty.
     */
    private val category: WatchTutorialCategoryUi? by lazy { arguments?.getParcelable<WatchTutorialCategoryUi>("CATEGORY") }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        binding.apply {
            setupToolbar(
                binding.toolbar.toolbar.toolbar,
            )

            binding.toolbar.toolbar.title.apply {
                text = category?.title
                show()
            }

            // A click turns the video URL into a VIEW intent; an empty URL gives an empty Uri, and
            // the click is ignored if no app can handle it.
            tutorialList.apply {
                // Opens the selected tutorial's video
                val openTutorialScreen: (WatchTutorialUi) -> Unit = { tutorial ->
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tutorial.videoUrl)))
                    } catch (e: ActivityNotFoundException) {
                        // No app can open this video
                    }
                }

                // A new adapter is attached each time the view is created, so it starts empty and
                // is filled below.
                adapter = WatchTutorialAdapter(openTutorialScreen)

                addItemDecoration(
                    SimpleHorizontalDivider(
                        ContextCompat.getColor(requireContext(), R.color.westargrey70),
                    ),
                )
            }
        }

        // This must run after the adapter is attached above; otherwise the adapter getter returns
        // null and no items appear.
        category?.also { category ->
            adapter?.apply {
                items.clear()
                items.addAll(category.content)
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        val TAG: String = WatchTutorialDetailsFragment::class.java.simpleName
    }
}
