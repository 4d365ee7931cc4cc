/*
 * Keeps a bottom bar config in a state flow and pushes it to the hosting activity whenever it
 * changes or the fragment becomes topmost again after a back stack change. Nothing is wired unless
 * the activity implements BottomBarListener. Once the fragment is created, a coroutine collects
 * the config and dispatches each distinct value, and a BackStackVisibilityListener re-dispatches
 * the current value. setBottomBarVisibility is the only mutator. Dispatching needs the listener
 * set in onCreate and cleared in onDestroy.
 */
package com.lanteren.android.presentation.lifecycleaware

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.lanteren.android.presentation.screen.navigationbar.BottomBarListener

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Handles the communication between the bottom bar and current fragment
 * using [DefaultLifecycleObserver]
 * - Update bottom bar visibility and content arrangement
 * - Keep bottom bar consistency when fragments are popped (via [BackStackVisibilityListener])
 */
class BottomBarHandling(
    private val fragment: Fragment,
    bottomBarConfig: BottomBarConfig,
) : DefaultLifecycleObserver {
    /**
     * Non-null only between onCreate and onDestroy, and only when the activity implements
     * BottomBarListener. Every dispatch depends on it.
     */
    private var bottomBarListener: BottomBarListener? = null

    enum class ContentArrangement {
        ABOVE_BOTTOM_BAR,
        MAX_SIZE
    }

    data class BottomBarConfig(
        val isBottomBarVisible: Boolean,
        val animationDuration: Int,
        val contentArrangement: ContentArrangement,
        val shouldDisplaySearchBar: Boolean = false,
        val shouldDisplayNavItems: Boolean = true,
        val switchAnimationDuration: Int = 400,
    ) : Serializable {
        companion object {
            const val serialVersionUID: Long = 1L

            val VISIBLE_WITH_ANIM = BottomBarConfig(
                true,
                125,
                ContentArrangement.ABOVE_BOTTOM_BAR,
                shouldDisplaySearchBar = false,
            )
            val GONE_NO_ANIM = BottomBarConfig(
                false,
                0,
                ContentArrangement.MAX_SIZE,
                shouldDisplaySearchBar = false,
            )
            val VISIBLE_WITH_NAV_ITEMS_AND_SEARCH_BAR_NO_ANIM = BottomBarConfig(
                true,
                0,
                ContentArrangement.ABOVE_BOTTOM_BAR,
                shouldDisplaySearchBar = true,
            )
            val VISIBLE_WITH_SEARCH_BAR_ONLY_NO_ANIM = BottomBarConfig(
                true,
                0,
                ContentArrangement.ABOVE_BOTTOM_BAR,
                shouldDisplaySearchBar = true,
                shouldDisplayNavItems = false,
            )
        }

        /**
         * Equality covers all six fields. This matters because the state flow drops a new value
         * that equals the current one, so any field change triggers a dispatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BottomBarConfig) return false

            if (isBottomBarVisible != other.isBottomBarVisible) return false
            if (animationDuration != other.animationDuration) return false
            if (contentArrangement != other.contentArrangement) return false
            if (shouldDisplaySearchBar != other.shouldDisplaySearchBar) return false
            if (shouldDisplayNavItems != other.shouldDisplayNavItems) return false
            if (switchAnimationDuration != other.switchAnimationDuration) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isBottomBarVisible.hashCode()
            result = 31 * result + animationDuration
            result = 31 * result + contentArrangement.hashCode()
            result = 31 * result + shouldDisplaySearchBar.hashCode()
            result = 31 * result + shouldDisplayNavItems.hashCode()
            result = 31 * result + switchAnimationDuration.hashCode()
            return result
        }
    }

    /**
     * Seeded with the constructor config. Each distinct value assigned here reaches
     * dispatchBottomBarConfig through the collector started in onCreate.
     */
    private val configState: MutableStateFlow<BottomBarConfig> = MutableStateFlow(bottomBarConfig)

    init {
        fragment.lifecycle.addObserver(this@BottomBarHandling)
    }

    /**
     * Each access builds a new mapped flow over the same state, so every collector sees the
     * current visibility first.
     */
    val bottomBarVisibilityFlow get() = configState.map { config -> config.isBottomBarVisible }
    val currentBottomBarVisibility get() = configState.value.isBottomBarVisible

    override fun onCreate(owner: LifecycleOwner) {
        bottomBarListener = fragment.activity as? BottomBarListener
        if (bottomBarListener == null) return

        // A state flow emits its current value to a new collector at once, so the initial config
        // is dispatched as soon as the fragment is created. collectLatest cancels a pending
        // dispatch if a newer config arrives.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                configState.collectLatest {
                    dispatchBottomBarConfig()
                }
            }
        }

        // Created while this fragment is inside onCreate. The lifecycle brings the new observer up
        // to the current state, so its own onCreate runs and back stack watching starts. Returning
        // to this fragment then re-sends the current config.
        BackStackVisibilityListener(
            fragment = fragment,
            listener = object :
                BackStackVisibilityListener.OnBackStackVisibilityListener {
                override fun onBackStackVisibilityChanged() {
                    dispatchBottomBarConfig()
                }
            },
        )
    }

    fun setBottomBarVisibility(isVisible: Boolean) {
        // Keeps every field except visibility and forces animationDuration to 0. For example,
        // starting from VISIBLE_WITH_ANIM, calling setBottomBarVisibility(true) changes the
        // duration from 125 to 0. The new value is therefore unequal and is dispatched again even
        // though visibility is unchanged.
        configState.getAndUpdate { config ->
            BottomBarConfig(
                isBottomBarVisible = isVisible,
                0,
                config.contentArrangement,
                config.shouldDisplaySearchBar,
                config.shouldDisplayNavItems,
                config.switchAnimationDuration,
            )
        }
    }

    private fun dispatchBottomBarConfig() {
        // Precondition: onCreate found a BottomBarListener and onDestroy has not run yet.
        if (bottomBarListener == null)
            throw IllegalStateException("Do not call `dispatchBottomBarConfig` for this activity")

        // Reads the state's current value, not the value the collector received, so a dispatch
        // triggered by the back stack uses the latest config.
        configState.value.apply {
            if (this.isBottomBarVisible) {
                requireNotNull(bottomBarListener).onItemSelected()
            } else {
                requireNotNull(bottomBarListener).onItemReselected()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared so a dispatch after destruction fails through the check above.
        bottomBarListener = null
        fragment.lifecycle.removeObserver(this)
    }
}
