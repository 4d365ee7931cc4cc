package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import android.content.Context
import android.os.Looper
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Lv3dViewerHelperTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun aNewSneakerAddressLoadsThatModel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val loaded = mutableListOf<Boolean>()
        val helper = Lv3dViewerHelper(context, SurfaceView(context), owner.lifecycleScope, {}, { loaded += it }, {}, {}, {})
        // The first model's address no longer serves anything; the new one holds a model.
        helper.sneakersUrl = folder.root.resolve("old.gltf").toURI().toString()
        val model = folder.newFile("new.gltf").apply { writeText("""{"nodes":[{"name":"shoe"}]}""") }

        helper.setSneakerUrl(model.toURI().toString())
        val until = System.currentTimeMillis() + 5000
        while (true !in loaded && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        helper.onDisposed()

        assertEquals(listOf(false, true), loaded)
    }
}
