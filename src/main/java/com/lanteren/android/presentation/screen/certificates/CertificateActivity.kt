/*
 * Shows the certificates flow as Compose content inside a chat-capable container, handing a shared
 * view model and injected navigators to CertificateNavHost as callbacks. onCreate draws edge to
 * edge, registers the chat lifecycle observer and then attaches themed content. That content's
 * callbacks open web views, PDFs, contact-us and journey links, or finish the activity.
 * createIntent builds the launching Intent, and onCreate reads its add-deeplink flag back.
 * onActivityResult forwards results to the chat observer, and onPause notifies the NFC manager
 * before the superclass pause.
 */
package com.lanteren.android.presentation.screen.certificates

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatComposeContainer
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCertificatesLocalProvider
import com.lanteren.android.presentation.compose.components.setSystemBarsIcons
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CertificateActivity : Hilt_CertificateActivity(), ChatHostActivity {

    /**
     * Typed as the CertificateViewModel interface but created as CertificateViewModelImpl, scoped
     * to this activity so it survives configuration changes.
     */
    private val viewModel: CertificateViewModel by viewModels<CertificateViewModelImpl>()

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var logger: Logger

    @Inject
    internal lateinit var nfcManager: NfcManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reading a lateinit field before Hilt has injected it would throw, so a result that
        // arrives before injection is not forwarded.
        if (::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent status and navigation bar scrims
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        val chatComposeContainer = ChatComposeContainer(this)
        // Adding the observer during onCreate means it is brought up to the current state and then
        // receives every later lifecycle event of this activity.
        lifecycle.addObserver(chatLifecycleObserver)

        chatComposeContainer.attachContent {
            LVAppDalteTiaTheme {
                val navController = rememberNavController()
                val activity = this@CertificateActivity
                LVCertificatesLocalProvider {
                    val viewModel = viewModel
                    // The flag is false when the extra is absent. For example,
                    // createIntent(context, isDeeplinkToAdd = true) makes shouldNavigateToAdd true
                    // here.
                    val isDeeplinkToAdd = intent.getBooleanExtra(IS_DEEPLINK_TO_ADD_ARGUMENT, false)
                    CertificateNavHost(
                        navController = navController,
                        viewModel = viewModel,
                        shouldNavigateToAdd = isDeeplinkToAdd,
                        finish = { activity.finish() },
                        setSystemColors = { statusBarIcons, navigationBarIcons ->
                            activity.setSystemBarsIcons(statusBarIcons, navigationBarIcons)
                        },
                        routeToCertificateDiamondDetails = { diamond ->
                            val uri = diamond.certificateDetailsUrl.validUrlOrNull()
                            if (uri != null) {
                                // Only a URL that passes validUrlOrNull reaches the web view.
                                // Otherwise the raw value is logged and no screen opens.
                                WebViewActivity.createIntent(
                                    activity,
                                    CertificateDestinations.ToCertificateWebView(uri).certificateUrl,
                                ).startIntentActivity(activity)
                            } else {
                                logger.logSafeE(
                                    LOG_TAG,
                                    "Invalid URL : ${diamond.certificateDetailsUrl}",
                                )
                            }
                        },
                        openPDF = { pdfUrl ->
                            activity.openUrl(pdfUrl, "application/pdf") {
                                // This trailing lambda is what openUrl is given for the PDF case,
                                // and it reports back to the view model's PDF error handling.
                                activity.viewModel.onOpenPDFError()
                            }
                        },
                        quitCertificates = {
                            lifecycleScope.launch {
                                // The send runs in a coroutine, so finish below is called without
                                // waiting for the event to be delivered.
                                eventSender.sendEvent(AppEvent.RefreshCertificatesOnMyLVEvent)
                            }
                            activity.finish()
                        },
                        onContactUsSelected = { method, viewportWidth, viewportHeight ->
                            contactUsNavigator.navigate(activity, method, viewportWidth, viewportHeight, chatAttachable)
                        },
                        onAcceptTermsAndConditionsClicked = { chatAttachable.openChat() },
                        onJourneyLinkClicked = { link -> valmeFenNavigator.navigate(activity, link) },
                    )
                }
            }
        }
    }

    override fun onPause() {
        // The NFC manager is told about the pause before the superclass runs its own pause
        // handling.
        nfcManager.onPause(this)
        super.onPause()
    }

    companion object {

        // Argument
        const val ID_ARGUMENT = "ID"
        /**
         * Written by createIntent and read in onCreate to decide whether the nav host goes
         * straight to the add flow.
         */
        const val IS_DEEPLINK_TO_ADD_ARGUMENT = "IS_DEEPLINK_TO_ADD"

        private const val LOG_TAG = "CertificateActivity"

        /**
         * Both extras are always written. A null id is still stored under ID_ARGUMENT, and a false
         * flag is stored even though false is also the default that onCreate uses when the extra
         * is absent.
         */
        fun createIntent(
            context: Context,
            id: String? = null,
            isDeeplinkToAdd: Boolean = false,
        ): Intent =
            Intent(context, CertificateActivity::class.java)
                .putExtra(ID_ARGUMENT, id)
                .putExtra(IS_DEEPLINK_TO_ADD_ARGUMENT, isDeeplinkToAdd)
    }
}
