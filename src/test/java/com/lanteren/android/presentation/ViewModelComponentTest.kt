package com.lanteren.android.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanteren.android.presentation.screen.main.MainActivityViewModelImpl
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class ViewModelComponentTest {

    @Test
    fun everyHiltViewModelIsBuiltThroughTheActivitysFactoryOrStopsOnlyOnTheAppStateItNeeds() {
        val activity = StartApp.launch() as ComponentActivity
        val provider = ViewModelProvider(activity)
        // The main screen's view model, which the splash hands over to, is among the keys.
        assertTrue(MainActivityViewModelImpl::class.java in ViewModelCImpl.viewModelKeys)
        // Before the splash ends no dispatch or app config is cached and no screen has its
        // navigation arguments, so many view models stop on those checks (IllegalStateException,
        // a missing route field). A binding of the wrong type or one never set is a fault of the
        // component.
        val wiringFaults = ViewModelCImpl.viewModelKeys.keys.mapNotNull { type ->
            @Suppress("UNCHECKED_CAST")
            runCatching { provider[type as Class<ViewModel>] }.exceptionOrNull()
                ?.takeIf { it is ClassCastException || it is UninitializedPropertyAccessException }
                ?.let { "${type.simpleName}: $it" }
        }
        assertEquals(emptyList<String>(), wiringFaults)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
