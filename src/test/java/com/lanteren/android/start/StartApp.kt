package com.lanteren.android.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.standin.StandInServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as a device would, against the stand-in for its servers (stubs/server) on the
 * app's default api_base_url: the manifest's application (LVApplication) is created by
 * Robolectric, then the launcher activity, and every activity it starts in turn, until one stays
 * (it shows a dialog or starts nothing more within ten seconds).
 * Prints the resumed activity, the texts on its screen and those of a dialog it shows, and saves
 * a screenshot to target/start-screen.png. Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LVApplication::class)
class StartApp {

    @Test
    fun start() {
        // The stand-in for the app's servers, on the app's default api_base_url.
        val server = StandInServer().start()
        try {
            show(launch())
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity) {
        println("Resumed activity: ${activity.javaClass.name}")
        screenTexts(activity.window.decorView).forEach { println("  text: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            screenTexts(dialog.window!!.decorView).forEach { println("  dialog text: $it") }
        }
        val root = activity.window.decorView.rootView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start-screen.png")
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()

        /** Launches the manifest's launcher activity and follows the activities it starts; returns the last one. */
        fun launch(): Activity {
            val context = RuntimeEnvironment.getApplication()
            installProviders(context)
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            var activity: Activity? = null
            var hops = 0
            while (intent != null && hops++ < 10) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                intent = awaitNextActivity(activity)
            }
            return activity!!
        }

        /**
         * Leaves the app as its start does against the server at [baseUrl], without running it: the
         * app pointed at the server, the user's dispatch (France), the synced configuration and the
         * start marked done. Returns the app's component.
         */
        internal fun started(baseUrl: String): DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl {
            val app = RuntimeEnvironment.getApplication() as LVApplication
            val component = app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
            component.sharedPreferencesProvider.get().edit().putString("api_base_url", baseUrl).commit()
            runBlocking {
                component.inAppDispatchRepositoryProvider.get().saveUserInAppDispatch(frenchDispatch).getOrThrow()
                component.appConfigRepositoryProvider.get().getAppConfig(1, "eu-west-1").getOrThrow()
            }
            app.markAppInitialized()
            return component
        }

        /**
         * Creates the content providers the manifest declares, as a device does when the app's
         * process starts (Robolectric installs none): the Facebook SDK's init provider, the
         * video-call SDK's, the file providers.
         */
        @Suppress("UNCHECKED_CAST")
        private fun installProviders(context: Context) =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }

        /**
         * Runs the main looper while [activity]'s work (network calls run on other threads) goes on,
         * until it starts another activity or shows a dialog, for up to ten seconds.
         */
        fun awaitNextActivity(activity: Activity): Intent? {
            val deadline = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                if (ShadowDialog.getLatestDialog()?.isShowing == true || System.currentTimeMillis() > deadline) return null
                Thread.sleep(50)
            }
        }

        /** The texts of the views and of the Compose content under [view]. */
        fun screenTexts(view: View): List<String> = when (view) {
            is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
            else -> emptyList()
        }.filter { it.isNotBlank() }

        /** Taps the Compose node under [view] whose merged text is [text]. */
        fun tapText(view: View, text: String) {
            composeRoot(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }

        private fun composeRoot(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
            else -> null
        }
    }
}
