/*
 * Hosts the native cart as one fragment inside a plain container layout. On creation it draws
 * behind transparent status and navigation bars, attaches the injected chat observer to its
 * lifecycle, inflates the container, and builds the cart fragment from the previous-screen index
 * in the launching intent.
 */
package com.lanteren.android.presentation.screen.cart

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.commit
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.databinding.ActivityFragmentContainerBinding
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Main activity for the Native Cart feature.
 */
@AndroidEntryPoint
public class NativeCartActivity : Hilt_NativeCartActivity(), ChatHostActivity {

    public companion object

    /** Chat lifecycle observer bound to this activity's lifecycle. */
    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    private lateinit var binding: ActivityFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        // Registering in onCreate lets the observer follow this activity's lifecycle events from
        // creation onward.
        lifecycle.addObserver(chatLifecycleObserver)

        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""

        // A missing extra gives index 0, the first entry; an index outside the entries throws
        // IndexOutOfBoundsException.
        val previousScreen = CartPreviousScreen.entries[intent.getIntExtra("PREVIOUS_SCREEN", 0)]

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                NativeCartFragment.newInstance(previousScreen),
                NativeCartFragment.TAG,
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to whichever activity launched the cart.
        finish()
        return true
    }
}
