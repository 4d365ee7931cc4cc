/*
 * Runs link routing and the link view model under Robolectric, using the real classifier, pass
 * link converter and parser. They share one environment provider backed by an application
 * SharedPreferences file. route repeats the handler's first steps: it tries to convert a pass app
 * link into the environment's scheme, keeps the URL as is when that gives null, and parses only
 * what the classifier trusts. The view model tests fill constructor slots they do not exercise
 * with the testing helpers' withoutConstructor() and unused(). They give a session service a login
 * state repository fixed to one state and Unconfined dispatchers, then read emitted effects from
 * the view model's effect flow or channel.
 */
package com.lanteren.android.presentation.link

import android.net.Uri
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.EnvironmentProviderImpl
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.models.ParsedLink
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.link.parsing.LinkParser
import com.lanteren.android.presentation.link.parsing.PassAppLinkConverter
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.presentation.redirectlink.LinkEffect
import com.lanteren.android.presentation.redirectlink.LinkViewModelImpl
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.contracts.environment.Environment
import com.lanteren.foundation.logger.LoggerImpl
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.android.presentation.screen.authentication.LoginRedirection
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LinkRoutingTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The provider reads its values from this "links" preferences
     * file of the Robolectric application.
     */
    private val environment = EnvironmentProviderImpl(
        RuntimeEnvironment.getApplication().getSharedPreferences("links", 0),
    )
    private val classifier = LinkClassifier(environment)
    private val parser = LinkParser(
        classifier,
        PassAppLinkConverter(classifier),
        environment,
        WebAppLinkBuilder(RequireCachedAppConfigUseCase(fake<AppConfigRepository> { _, _ -> null })),
    )

    /** The link handler's first steps: a trusted (or converted pass) link is parsed to its destination. */
    private fun route(url: String): ParsedLink? {
        val normalized = parser.passAppLinkConverter.convert(url, environment.environmentScheme)?.toString() ?: url
        // An untrusted URL returns null without reaching the parser. This is why the https shop
        // product link below gives null even though it names a product.
        return normalized.takeIf(classifier::isTrustedUrl)?.let { parser.parse(Uri.parse(it)) }
    }

    @Test
    fun deepLinksRouteToTheirDestinations() {
        assertEquals(ParsedLink.CatalogProduct("M41234"), route("lvapp://catalog/product/M41234"))
        // The short "product/<id>" form maps to the same destination as "catalog/product/<id>".
        assertEquals(ParsedLink.CatalogProduct("M41234"), route("lvapp://product/M41234"))
        assertEquals(ParsedLink.Feed(null), route("lvapp://feed"))
        assertEquals(ParsedLink.RepairCreate, route("lvapp://services/repairs/create"))
        assertEquals(ParsedLink.Services, route("lvapp://services/other"))
        // The ret_url query value is carried through as given, including its own scheme and host.
        assertEquals(ParsedLink.OrderConfirmation("https://a.shop.example/ok"), route("lvapp://orderconfirmation?ret_url=https://a.shop.example/ok"))
        // the web view's Google sign-in hand-off comes as a pass app link
        assertEquals(ParsedLink.AuthenticateGoogle, route("lvpass://authenticate/google"))
        // untrusted schemes and unknown hosts are not routed
        assertNull(route("https://www.shop.example/product/M41234"))
        // Here the scheme is trusted, so it is the parser that finds no destination for the
        // unknown host.
        assertNull(route("lvapp://unknown"))
    }

    @Test
    fun allowedUrlsAreHttpsShopHostsButNotPassLinks() {
        assertTrue(classifier.isAllowedUrl("https://fr.shop.example/page"))
        // Plain http is refused even for a host that is accepted over https.
        assertFalse(classifier.isAllowedUrl("http://fr.shop.example/page"))
        // The bare domain without a subdomain is refused, while "fr." in front of it is accepted
        // above.
        assertFalse(classifier.isAllowedUrl("https://shop.example/page"))
        assertFalse(classifier.isAllowedUrl(" "))
    }

    @Test
    fun aLinkThatNeedsSigningInKeepsItsArgumentsForTheRedirectAfterLogin() {
        // The login state is stuck at LOGGED_OUT, and setLoginState reports success without
        // changing it.
        val loggedOut = object : LoginStateRepository {
            override fun getLoginState() = MutableStateFlow(LoginState.LOGGED_OUT)
            override fun setLoginState(state: LoginState) = Result.success(Unit)
        }
        // With every dispatcher Unconfined, coroutines the session service starts run straight
        // away on the calling thread, so effects are ready when the test reads them.
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        val viewModel = LinkViewModelImpl(
            LoggerImpl(object : Environment {}), parser, withoutConstructor(), withoutConstructor(),
            UserSessionService(dispatchers, unused(), loggedOut, unused(), unused(), unused()), withoutConstructor(),
            featureAvailability(FakeAppConfigs(appConfigWith(FeaturesConfig(isMyCertificatesEnabled = true)))),
            withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(),
        )
        // A certificate link asks a signed-out user to sign in first; once signed in, the main screen
        // redirects to the certificate with the id the link carried.
        viewModel.handleDeeplink(null, Uri.parse("lvapp://certificates/diamond/D42"), null, false)
        // The first effect sends the user to login with a null argument, before any redirect is
        // known to the screen.
        assertEquals(LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(null), runBlocking { viewModel.effect.first() })
        // In this flow the redirect effect is emitted only after loading is switched off.
        viewModel.setLoading(false)
        val redirect = runBlocking { viewModel.effect.first() } as LinkEffect.Navigation.RedirectAfterLogin
        assertEquals(LoginRedirection.CERTIFICATE_DETAIL, redirect.loginRedirection)
        // The certificate id "D42", which is the last path segment of the link, travels in the
        // redirect arguments under this key.
        assertEquals("D42", redirect.redirectionArgs?.getString("ARG_REDIRECTION_DIAMOND_ID"))
    }

    @Test
    fun aRepairVideoCallLinkWithoutItsCallIdIsIgnored() {
        val viewModel = LinkViewModelImpl(
            LoggerImpl(object : Environment {}), parser, withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(),
            featureAvailability(FakeAppConfigs(appConfigWith(FeaturesConfig(isCyleTraEnabled = true)))),
            withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(),
        )
        // The call id is the link's second path segment; a link that stops before it opens nothing.
        viewModel.handleDeeplink(null, Uri.parse("lvapp://repairs/videocall"), null, false)
        // tryReceive fails on an empty channel, so getOrNull returning null means no effect was
        // queued at all.
        assertNull(viewModel.effectChannel.tryReceive().getOrNull())
    }

    @Test
    fun aWatchCodeShorterThanEightCharactersOpensPairingWithAnEmptySerial() {
        val loggedIn = object : LoginStateRepository {
            // The user is signed in for this test, with the same fixed-state repository shape as
            // above.
            override fun getLoginState() = MutableStateFlow(LoginState.LOGGED_IN)
            override fun setLoginState(state: LoginState) = Result.success(Unit)
        }
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        val viewModel = LinkViewModelImpl(
            LoggerImpl(object : Environment {}), parser, withoutConstructor(), withoutConstructor(),
            UserSessionService(dispatchers, unused(), loggedIn, unused(), unused(), unused()), withoutConstructor(),
            withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(),
        )
        // The first eight characters are the IoT key and the rest the serial; a shorter code is all key.
        viewModel.onQrCodeScanned(QRCode(QRCode.Type.WATCH, "A1B2C3"))
        // "A1B2C3" has six characters, fewer than eight, so all of it becomes the IoT code and the
        // serial is empty. By the rule above, a code like "A1B2C3D4SN9" would give the key
        // "A1B2C3D4" and the serial "SN9".
        assertEquals(
            LinkEffect.Navigation.Direct.FromDeeplink.ToMyWatchFromPairing(iotCode = "A1B2C3", serial = ""),
            viewModel.effectChannel.tryReceive().getOrNull(),
        )
    }
}
