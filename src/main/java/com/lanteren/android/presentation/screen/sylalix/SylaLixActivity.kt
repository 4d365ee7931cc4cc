/*
 * Hosts the engraving screen and turns an image sent from its web view into a shareable picture.
 * onCreate reads the product name, carat, URL and SKU from the launching intent into fields, then
 * sets a Compose UI whose top area is a web view for that SKU, or a placeholder if there is none.
 * Web-view callbacks come in through the JavaScriptCallback methods and are forwarded to the view
 * model. onFileShared decodes the sent image, draws the brand title and product, carat and
 * disclaimer text along its bottom, and passes it to saveBitmap, which writes a JPEG to the cache
 * and opens a share chooser. onDestroy empties that cache folder.
 */
package com.lanteren.android.presentation.screen.sylalix

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixScreen
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixWebView
import com.lanteren.android.presentation.screen.sylalix.model.EngravingTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.security.AkamaiSecurityHelper
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements JavaScriptCallback so the web view can call back into this activity, and passes
 * itself to SylaLixWebView for that purpose.
 */
@Suppress("TooManyFunctions")
@AndroidEntryPoint
class SylaLixActivity : Hilt_SylaLixActivity(), JavaScriptCallback {

    companion object {
        val TAG: String = SylaLixActivity::class.java.simpleName
    }

    /**
     * The property is typed as the view model interface, but the instance is created from
     * SylaLixViewModelImpl.
     */
    private val viewModel: SylaLixViewModel by viewModels<SylaLixViewModelImpl>()

    /**
     * These three lateinit fields are set only in onCreate, before setContent, so composition and
     * the share path can read them. orEmpty() means a missing extra becomes an empty string rather
     * than leaving the field unset.
     */
    private lateinit var productName: String
    private lateinit var caratSize: String
    private lateinit var engravingUrl: String
    /**
     * Stays null when the intent has no SKU extra, which makes EngravingTopView show the
     * placeholder.
     */
    private var skuId: SkuIdUiModel? = null

    /**
     * Injected fields are handed to SylaLixWebView and are not used elsewhere in this class.
     */
    @Inject
    internal lateinit var environmentProvider: EnvironmentProvider

    @Inject
    internal lateinit var json: Json

    @Inject
    internal lateinit var akamaiSecurityHelper: AkamaiSecurityHelper

    @Composable
    private fun SylaLixComposable(viewModel: SylaLixViewModel) {
        // Both values are collected as Compose state, so every new emission recomposes the screen.
        val viewState by viewModel.sylaLixViewState.collectAsState()
        val engravingText by viewModel.getTextFieldValueFlow().collectAsState()
        // remember(viewModel) keeps one handler across recompositions and builds a new one only if
        // the view model changes.
        val inputHandler = remember(viewModel) { SylaLixInputHandler(viewModel, 0) }
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }

        // The key is Unit, so the collector starts once per composition. Because showSnackbar
        // suspends until the snackbar is dismissed, collectLatest cancels a snackbar still on
        // screen when the next notification arrives.
        LaunchedEffect(Unit) {
            viewModel.notification.collectLatest {
                snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
            }
        }

        // The symbol lambda appends the tapped symbol to the current text and sends the result
        // through the same handler used for typed input, so both input paths go through one place.
        SylaLixScreen(
            viewState,
            snackbarHostState,
            engravingText,
            inputHandler,
            { symbol -> inputHandler(engravingText.copy(text = engravingText.text + symbol)) },
            viewModel::onInvalidText,
            { height, displayGenericError ->
                EngravingTopView(height = height, displayGenericError = displayGenericError)
            },
            viewModel::onExperienceLoaded,
            viewModel::shareOnDoing,
            viewModel::setDesiredText,
            viewModel::indexOfOption,
            viewModel::selectFontInformation,
            viewModel::selectSizeInformation,
            ::finish,
            remember(viewModel) { { enabled: Boolean -> SylaLixInputHandler(viewModel, 1)(enabled) } },
        )
    }

    @Composable
    private fun EngravingTopView(
        height: Int,
        displayGenericError: () -> Unit,
    ) {
        // With no SKU, the placeholder is shown and a generic error is raised once when it
        // enters composition.
        skuId?.let { skuId ->
            SylaLixWebView(
                Modifier,
                skuId.id,
                viewModel,
                engravingUrl,
                this,
                height,
                environmentProvider,
                json,
                akamaiSecurityHelper,
            )
        } ?: Image(
            painter = painterResource(com.lanteren.android.R.drawable.placeholder),
            contentDescription = "failure",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
            .also { LaunchedEffect(Unit) { displayGenericError() } }
    }

    /**
     * The file name takes the view model's current desired text at the moment of saving. For
     * example, carat "0.5", product "Ring" and text "A/B" give "LV_0.5_Ring_A_B.jpeg".
     */
    @Suppress("TooGenericExceptionCaught")
    fun saveBitmap(bitmap: Bitmap) {
        val imagePath = File(cacheDir, "engraving")
        try {
            imagePath.mkdirs()
            // The file name is built from the product, carat and engraved text. A slash in any of
            // these is replaced so the name stays a single entry in the share folder.
            val file = File(
                imagePath,
                "LV_${caratSize}_${productName}_${viewModel.sylaLixViewState.value.desiredText}.jpeg"
                    .replace('/', '_'),
            )
            // use closes the stream even if compress throws. Only IOException is caught here, and
            // it is logged without sharing.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
            // Sharing starts only after the stream is flushed and closed.
            shareImage(file.absolutePath)
        } catch (exception: IOException) {
            LegacyLogger.logSafeE(TAG, exception.message)
        }
    }

    /**
     * Turns the cached file into a content URI, grants access to every app that can receive the
     * share, then shows a chooser.
     */
    @Suppress("SwallowedException")
    fun shareImage(filePath: String) {
        val applicationPackageName = packageName
        val file = File(filePath)
        // getUriForFile throws when the file is outside the paths configured for that authority.
        // In that case the error is logged and the method returns without sharing.
        val uri = try {
            FileProvider.getUriForFile(
                this,
                "$applicationPackageName.fileprovider",
                file,
            )
        } catch (throwable: Throwable) {
            LegacyLogger.logSafeE("ShareUtils", throwable.message, throwable)
            return
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/jpg"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Each activity that matches the SEND intent is given read and write access to the URI by
        // package, on top of the read flag carried by the intent itself.
        val resInfoList = this.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY,
        )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            this.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
        }

        // A null title gives the chooser its default heading.
        this.startActivity(Intent.createChooser(intent, null))
    }

    override fun onInvalidTextUpdated() {
        viewModel.onInvalidText()
    }

    override fun onCharacterLimitUpdated(characterLimit: Int) {
        viewModel.setCharacterLimit(characterLimit)
    }

    /**
     * When the experience is loaded, this calls isLoading(). When it is not loaded, it logs and
     * calls onExperienceLoaded().
     */
    override fun onExperienceLoadStateChanged(isLoaded: Boolean) {
        if (isLoaded) {
            viewModel.isLoading()
        } else {
            LegacyLogger.logSafeE(TAG, "web view experience not loaded")
            viewModel.onExperienceLoaded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before setContent, so the lateinit fields are set before any composable
        // reads them.
        intent?.apply {
            productName = this.getStringExtra("KEY_ENGRAVING_PRODUCT_NAME").orEmpty()
            caratSize = this.getStringExtra("KEY_ENGRAVING_CARAT").orEmpty()
            engravingUrl = this.getStringExtra("ENGRAVING_URL").orEmpty()
            skuId = this.getStringExtra("KEY_ENGRAVING_SKU")?.let { SkuIdUiModel(it) }
        }

        // This runs on every onCreate, including each recreation of the activity.
        viewModel.trackEngraving(
            tracking = EngravingTrackingUiModel.EngravingScreen,
        )
        enableEdgeToEdge()
        setContent {
            LVAppDalteTiaTheme {
                SylaLixComposable(
                    viewModel = viewModel,
                )
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onDestroy() {
        super.onDestroy()
        // listFiles() returns null when the folder was never created, so nothing is deleted then.
        // Only files directly inside the folder are removed.
        viewModel.onShareRequested()
        File(cacheDir, "engraving").listFiles()
            ?.forEach { it.delete() }
    }

    /**
     * Runs in lifecycleScope, so the drawing below happens on the main thread and is cancelled if
     * the activity is destroyed.
     */
    override fun onFileShared(data: String) {
        lifecycleScope.launch {
            viewModel.trackEngraving(
                tracking = EngravingTrackingUiModel.EngravingShareClickEvent,
            )
            // The base64 payload is expected after the first comma, as in "prefix,payload".
            val parts = data.split(",")
            val base64 = parts[1]
            val decodedBytes = Base64.decode(base64, 0)
            val bitmapEngraving = BitmapFactory.decodeByteArray(
                decodedBytes,
                0,
                decodedBytes.size,
            )

            @Suppress("TooGenericExceptionCaught")
            try {
                // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
                // ARGB_8888 is used when the decoded bitmap reports no config.
                val bitmapResult = bitmapEngraving.copy(
                    bitmapEngraving.config ?: Bitmap.Config.ARGB_8888,
                    true,
                )

                val canvas = Canvas(bitmapResult)
                // The background fills the whole copy, then the original is drawn back on top.
                // This way, transparent pixels in the sent image show the background colour.
                canvas.drawColor(
                    ContextCompat.getColor(
                        this@SylaLixActivity,
                        com.lanteren.android.R.color.diamond_share_background,
                    ),
                )
                canvas.drawBitmap(
                    bitmapEngraving,
                    0f,
                    0f,
                    null,
                )

                val paintDisclaimer = TextPaint()
                val disclaimer = getString(CoreR.string.getSylaLix_NonContractualText)
                paintDisclaimer.apply {
                    isAntiAlias = true
                    textSize =
                        resources.getDimension(com.lanteren.android.R.dimen.text_size_engraving_image)
                    color = Color.BLACK
                    typeface = ResourcesCompat.getFont(
                        this@SylaLixActivity,
                        com.lanteren.android.R.font.louisvuitton_medium,
                    )
                }

                val textToDraw = "$productName\n$caratSize\n$disclaimer"

                // The text width leaves spacing on both sides. For example, a 1080 px image with
                // 16 px spacing gives 1048 px. Lines wrap at that width, and the newlines put
                // product, carat and disclaimer on separate lines.
                val widthForDisclaimer = bitmapEngraving.width -
                    resources.getDimension(com.lanteren.android.R.dimen.small_spacing)
                    .toInt() * 2

                val staticLayoutMaker = StaticLayout(
                    textToDraw,
                    paintDisclaimer,
                    widthForDisclaimer,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0.0f,
                    true,
                )

                // save and restore keep the translate from shifting the brand title drawn later.
                canvas.save()

                val xPositionDisclaimer =
                    resources.getDimension(com.lanteren.android.R.dimen.small_spacing)
                // The bottom of the text block lines up with the bottom of the image. For example,
                // a 1920 px image with a 200 px layout starts the text at y = 1720.
                val yPositionDisclaimer = bitmapEngraving.height.minus(staticLayoutMaker.height)
                val xPosition = xPositionDisclaimer
                val yPosition = yPositionDisclaimer
                canvas.translate(xPosition, yPosition.toFloat())

                staticLayoutMaker.draw(canvas)
                canvas.restore()

                val paint = TextPaint()
                paint.apply {
                    isAntiAlias = true
                    textSize =
                        resources.getDimension(com.lanteren.android.R.dimen.text_size_title_engraving_image)
                    color = Color.BLACK
                    typeface = ResourcesCompat.getFont(
                        this@SylaLixActivity,
                        com.lanteren.android.R.font.louisvuitton_medium,
                    )
                }

                val textToDrawBrandName = "LOUIS VUITTON"

                val staticLayoutBrandName = StaticLayout(
                    textToDrawBrandName,
                    paint,
                    bitmapEngraving.width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0.0f,
                    false,
                )

                val brandNameXPosition =
                    resources.getDimension(com.lanteren.android.R.dimen.small_spacing)
                // The title sits directly above the disclaimer block. With a 60 px title in the
                // same example, it starts at 1920 − 200 − 60 = 1660.
                val brandNameYPosition = bitmapEngraving.height - staticLayoutMaker.height -
                    staticLayoutBrandName.height

                // restoreToCount in finally puts the canvas back to its saved state even if
                // drawing the layout throws.
                val savedCount = canvas.save()
                try {
                    canvas.translate(brandNameXPosition, brandNameYPosition.toFloat())
                    staticLayoutBrandName.draw(canvas)
                } finally {
                    canvas.restoreToCount(savedCount)
                }

                // Saving and sharing happen only when every drawing step has succeeded. Any
                // Throwable raised in them is printed and the share is skipped.
                saveBitmap(bitmapResult)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // This is outside the try, so the sharing flag is cleared whether drawing succeeded or
            // failed.
            viewModel.shareOnDoing(false)
        }
    }
}
