package com.lanteren.android.presentation.lifecycleaware

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.setSystemBarsAppearance
import com.lanteren.android.presentation.compose.components.setSystemBarsIcons
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * [SystemBarsHandling] is responsible for handling system UI bars of a lifecycle aware fragment.
 *
 * @param fragment one of the cycle aware fragment that manages UI.
 * @param systemBarsConfig config data model that represents
 * set of system bars settings that can be performed at the moment.
 */
class SystemBarsHandling(
    private val fragment: Fragment,
    systemBarsConfig: SystemBarsConfig
) : DefaultLifecycleObserver {
    /**
     * Assigning a config equal to the current one emits nothing, because StateFlow skips equal
     * values; a data class compares by fields, so only real changes re-apply the bars.
     */
    val configFlow = MutableStateFlow(systemBarsConfig)

    /**
     * Re-applies the system bars whenever the config changes while the owner is at least created,
     * and again when the fragment becomes visible from the back stack.
     */
    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // CREATED keeps collection running through stop/start, so config updates still apply
            // while hidden; the block is cancelled once the owner is destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending apply when a newer config arrives; the lambda
                // ignores the emitted value because applySystemBars reads configFlow.value itself.
                configFlow.collectLatest {
                    applySystemBars(this@SystemBarsHandling)
                }
            }
        }

        /**
         * Handles backstack actions.
         */
        BackStackVisibilityListener(
            fragment,
            object : BackStackVisibilityListener.OnBackStackVisibilityListener {
                // Returning from the back stack may not change the config, so the flow would not
                // re-emit; this re-applies the current bars explicitly.
                override fun onBackStackVisibilityChanged() {
                    applySystemBars(this@SystemBarsHandling)
                }
            }
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters so a destroyed fragment's lifecycle no longer references this handler.
        fragment.lifecycle.removeObserver(this)
    }

    data class SystemBarsConfig(
        val isStatusBarVisible: Boolean = true,
        val statusBarIcons: SystemIcons = SystemIcons.DARK,
        val isNavigationBarVisible: Boolean = true,
        val navigationBarIcons: SystemIcons = SystemIcons.LIGHT
    )

    companion object {
        /**
         * Applies the current config's icons and visibility to the host activity's system bars;
         * does nothing while the fragment is not attached to an activity.
         */
        private fun applySystemBars(systemBarsHandler: SystemBarsHandling) {
            // A detached fragment has no activity, so the call is skipped.
            systemBarsHandler.fragment.activity?.let {
                systemBarsHandler.apply {
                    val config = configFlow.value
                    it.setSystemBarsIcons(
                        config.statusBarIcons,
                        config.navigationBarIcons
                    )
                    it.setSystemBarsAppearance(config.isStatusBarVisible, WindowInsetsCompat.Type.statusBars())
                    it.setSystemBarsAppearance(config.isNavigationBarVisible, WindowInsetsCompat.Type.navigationBars())
                }
            }
        }
    }

    init {
        // Registering in init means onCreate runs as soon as the fragment reaches CREATED, or
        // immediately if it already has.
        fragment.lifecycle.addObserver(this)
    }
}
