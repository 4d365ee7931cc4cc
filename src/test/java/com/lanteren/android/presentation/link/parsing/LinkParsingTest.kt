package com.lanteren.android.presentation.link.parsing

import android.net.Uri
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.models.ParsedLink
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkParsingTest {

    /**
     * Every method of the proxy returns whatever the lambda gives for that method's name, and the
     * arguments are ignored. Kotlin property getters appear here under their getX names.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /**
     * Any other environment call throws, naming the method, so a code path that needs more
     * environment values fails the test rather than getting a default.
     */
    private val environment = answering<EnvironmentProvider> {
        when (it) {
            "getEnvironmentScheme" -> "lvapp://"
            "getPassAppLinkScheme" -> "https://pass.shop.example/"
            else -> error("not used: $it")
        }
    }
    private val classifier = LinkClassifier(environment)
    private val parser = LinkParser(
        classifier,
        PassAppLinkConverter(classifier),
        environment,
        WebAppLinkBuilder(RequireCachedAppConfigUseCase(answering<AppConfigRepository> { null })),
    )

    private fun parse(link: String) = parser.parse(Uri.parse(link))

    @Test
    fun classifierAllowsOnlyHttpsShopHostsThatAreNotPassLinks() {
        assertTrue(classifier.isAllowedUrl("https://www.shop.example/eng-us/homepage"))
        assertFalse(classifier.isAllowedUrl("http://www.shop.example/eng-us/homepage"))
        assertFalse(classifier.isAllowedUrl("https://shop.example/eng-us"))
        assertFalse(classifier.isAllowedUrl("https://www.other.example/"))
        // This host has the https scheme and a shop subdomain, yet it is refused because it
        // matches the pass app link base.
        assertFalse(classifier.isAllowedUrl("https://pass.shop.example/eng-us/app/wishlist"))
        assertFalse(classifier.isAllowedUrl(" "))
        // Null input is accepted and rejected rather than throwing.
        assertFalse(classifier.isAllowedUrl(null))
    }

    @Test
    fun classifierTrustsTheEnvironmentSchemeAndSpotsPassLinks() {
        assertTrue(classifier.isTrustedUrl("lvapp://cart"))
        assertFalse(classifier.isTrustedUrl("https://www.shop.example/cart"))
        // An empty string is not trusted.
        assertFalse(classifier.isTrustedUrl(""))
        assertTrue(classifier.isPassAppLink("https://pass.shop.example/eng-us/app/wishlist"))
        assertFalse(classifier.isPassAppLink("lvapp://cart"))
        assertTrue(AppLinkPatterns.isVideoCallUrl("https://videocall.shopexamplebrand.example/room"))
        // Video call URLs must use https, so the same host over http does not match.
        assertFalse(AppLinkPatterns.isVideoCallUrl("http://videocall.shopexamplebrand.example/room"))
    }

    @Test
    fun catalogLinksTakeTheirIdFromTheRightSegment() {
        assertEquals(ParsedLink.CatalogProduct("M12345"), parse("lvapp://catalog/product/M12345"))
        assertEquals(ParsedLink.CatalogCategory("bags"), parse("lvapp://catalog/category/bags"))
        assertEquals(ParsedLink.CatalogProduct("M12345"), parse("lvapp://product/M12345"))
        // Without the "catalog" prefix, two segments give a section and a subsection, and the
        // third value is null.
        assertEquals(ParsedLink.CatalogSection("women", "bags", null), parse("lvapp://women/bags"))
        // After "catalog/", the three following segments fill all three section values in order.
        assertEquals(ParsedLink.CatalogSection("gifts", "for-her", "bags"), parse("lvapp://catalog/gifts/for-her/bags"))
        // "catalog" with no further segments names nothing.
        assertNull(parse("lvapp://catalog"))
    }

    @Test
    fun feedServicesAndAccountLinks() {
        // The feed name is taken from the host itself, after "feed-". For example, "feed-discover"
        // becomes "discover".
        assertEquals(ParsedLink.Feed("discover"), parse("lvapp://feed-discover"))
        assertEquals(ParsedLink.Feed(null), parse("lvapp://feed"))
        assertEquals(ParsedLink.RepairCreate, parse("lvapp://services/repairs/create"))
        assertEquals(ParsedLink.Services, parse("lvapp://services/other"))
        // "repairs/list" has no destination; only the "services/repairs/create" path leads to
        // RepairCreate.
        assertNull(parse("lvapp://repairs/list"))
        assertEquals(ParsedLink.Appointments("abc"), parse("lvapp://myappointments?token=abc"))
        // An empty token parses to null, not to an empty string.
        assertEquals(ParsedLink.Appointments(null), parse("lvapp://myappointments?token="))
        assertEquals(ParsedLink.AuthenticateGoogle, parse("lvapp://authenticate/google"))
        assertEquals(ParsedLink.Authenticate, parse("lvapp://authenticate"))
        assertEquals(ParsedLink.OrderConfirmation("https://x.example/r"), parse("lvapp://orderconfirmation?ret_url=https://x.example/r"))
        assertEquals(ParsedLink.BareExplore, parse("lvapp://explore"))
        // Explore is matched only as a bare host, so any extra segment gives null.
        assertNull(parse("lvapp://explore/other"))
    }

    @Test
    fun unknownLinksParseToNothing() {
        assertNull(parse("lvapp://no-such-screen/1"))
        // A web URL that the classifier allows is still not a destination for parse.
        assertNull(parse("https://www.shop.example/eng-us/homepage"))
    }
}
