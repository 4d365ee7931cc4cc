package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import android.content.Context
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Lv3dViewerHelperTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    // The model is loaded on the main dispatcher; the viewer's endless frame loop keeps the main
    // looper from ever going idle, so the dispatcher runs each step at once instead.
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aNewSneakerAddressLoadsThatModel() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val loaded = CopyOnWriteArrayList<Boolean>()
        val helper = Lv3dViewerHelper(context, SurfaceView(context), owner.lifecycleScope, {}, { loaded += it }, {}, {}, {})
        // The first model's address no longer serves anything; the new one holds a model.
        helper.sneakersUrl = folder.root.resolve("old.gltf").toURI().toString()
        val model = folder.newFile("new.gltf").apply { writeText("""{"nodes":[{"name":"shoe"}]}""") }

        helper.setSneakerUrl(model.toURI().toString())
        val until = System.currentTimeMillis() + 5000
        while (true !in loaded && System.currentTimeMillis() < until) Thread.sleep(10)
        helper.onDisposed()

        assertEquals(listOf(false, true), loaded)
    }
}
