/*
 * Stand-in for the app's servers (see StandInServer): sign-in, profile, consents, orders, repairs,
 * appointments, stores, certificates and connected objects.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.StandInServer.Companion.json
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The account of account-user.json (its e-mail, password, profile, consents, addresses, pass,
 * exclusive sales and watches) with what the app changes in it, kept in memory.
 */
internal class AccountRecord(server: StandInServer) {
    private val user = server.data("account-user.json").jsonObject
    val email = user.getValue("email").jsonPrimitive.content
    val password = user.getValue("password").jsonPrimitive.content
    var profile = user.getValue("profile").jsonObject
    var consents = user.getValue("consents").jsonObject
    val addresses = user.getValue("addresses")
    val passEligible = user.getValue("passEligible").jsonPrimitive.content.toBoolean()
    val exclusiveSales = user.getValue("exclusiveSales")
    val watches = user.getValue("watches").jsonArray

    /** A signed-in session's refresh token to its access token. */
    val refreshTokens = ConcurrentHashMap<String, String>()
}

/** What the account's routes share: the user API's path, the token check and the answers the app reads. */
internal object AccountHttp {
    const val USER_API = "/api/user/"

    fun JsonObject.text(key: String): String? = this[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull

    /** The request's JSON body as an object, or null when it is none. */
    fun StandInServer.Request.jsonBody(): JsonObject? = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()

    /** An error answer as the app reads it (its ErrorDto): one error with its code and message. */
    fun errorAnswer(status: Int, code: String, message: String) = ok(
        buildJsonObject {
            put("errors", buildJsonArray {
                add(buildJsonObject { put("errorCode", code); put("message", message); put("scope", JsonNull) })
            })
        },
        status,
    )

    /**
     * The e-mail of the account whose access token the request carries: the user API takes it in the
     * sfid_access_token header, the care services API in accessToken, Salesforce as a bearer token.
     * A guest's token (slas_access_token only) or none gives null.
     */
    fun StandInServer.signedInEmail(request: StandInServer.Request): String? =
        accountOf(request) ?: request.header("accessToken")?.takeIf(String::isNotBlank)?.let { tokens[it] }

    /** Registers a route that only the signed-in account may call; anyone else gets 401. */
    fun StandInServer.accountRoute(
        account: () -> AccountRecord,
        method: String,
        pattern: String,
        handler: (StandInServer.Request, AccountRecord) -> StandInServer.Response,
    ) = route(method, pattern) { request ->
        val signedIn = account()
        if (signedIn.email.equals(signedInEmail(request), ignoreCase = true)) {
            synchronized(signedIn) { handler(request, signedIn) }
        } else {
            unauthorised()
        }
    }
}

internal fun StandInServer.accountRoutes() {
    val account by lazy { AccountRecord(this) }
    val signedIn = { account }

    // The tokens of a new session: the access token serves as the SFID, SLAS and SOT token.
    fun session(email: String): JsonObject {
        val access = newToken(email)
        val refresh = UUID.randomUUID().toString()
        account.refreshTokens[refresh] = access
        return buildJsonObject {
            put("sfid_access_token", access)
            put("sfid_refresh_token", refresh)
            put("slas_access_token", access)
            put("sfid_user_identifier", account.profile.text("identifier"))
            put("sot_token", access)
        }
    }

    route("POST", "${USER_API}authentication/login/native") { request ->
        val body = request.jsonBody()
        if (body?.text("login").equals(account.email, ignoreCase = true) && body?.text("password") == account.password) {
            ok(session(account.email))
        } else {
            errorAnswer(401, "custom_error_invalid_password", "The e-mail address or the password is wrong.")
        }
    }
    route("PUT", "${USER_API}authentication/refresh") { request ->
        val access = request.jsonBody()?.text("sfid_refresh_token")?.let { account.refreshTokens.remove(it) }
        val email = access?.let { tokens.remove(it) }
        if (email == null) unauthorised() else ok(session(email))
    }
    route("POST", "${USER_API}authentication/logout") { request ->
        val access = request.header("sfid_access_token")
        if (access != null && tokens.remove(access) != null) {
            account.refreshTokens.values.remove(access)
        }
        noContent()
    }

    accountRoute(signedIn, "GET", "${USER_API}v3/profile") { _, it -> ok(it.profile) }
    accountRoute(signedIn, "PUT", "${USER_API}profile") { request, it ->
        val update = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "A profile is expected.")
        val changes = update.filterKeys { key -> key in PROFILE_UPDATE_KEYS }.filterValues { value -> value != JsonNull }
        it.profile = JsonObject(it.profile + changes)
        noContent()
    }
    accountRoute(signedIn, "GET", "${USER_API}addresses") { _, it -> ok(it.addresses) }
    accountRoute(signedIn, "GET", "${USER_API}account/consents") { _, it -> ok(it.consents) }
    accountRoute(signedIn, "PATCH", "${USER_API}v2/account/consents") { request, it ->
        val patch = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "Consents are expected.")
        it.consents = JsonObject(
            it.consents + listOf("kisa", "marketing").mapNotNull { group ->
                val changes = (patch[group] as? JsonObject)?.filterValues { value -> value != JsonNull } ?: return@mapNotNull null
                val current = it.consents[group] as? JsonObject
                    ?: if (group == "kisa") KISA_UNANSWERED else JsonObject(emptyMap())
                group to JsonObject(current + changes)
            },
        )
        noContent()
    }

    accountOrderRoutes(signedIn)

    accountRoute(signedIn, "GET", "${USER_API}lvpass/eligibility") { request, it ->
        // The pass belongs to the account the sf_user_id header names.
        if (request.header("sf_user_id") != it.profile.text("accountId")) {
            StandInServer.Response(403, ByteArray(0))
        } else {
            ok(buildJsonObject { put("isLVPassEligible", it.passEligible) })
        }
    }
    accountRoute(signedIn, "GET", "${USER_API}account/exclusive-sales") { _, it -> ok(it.exclusiveSales) }

    accountCertificateRoutes(signedIn)
    accountWardrobingRoutes(signedIn)

    // The Salesforce query of the user's watches (assets of type Watch, versions 1 and 2).
    accountRoute(signedIn, "GET", "/salesforce/services/data/v[0-9.]+/query/?") { request, it ->
        val query = request.query["q"].orEmpty().replace(Regex("\\s+"), " ")
        if (!query.startsWith("SELECT ") || " FROM Asset WHERE Type__c = 'Watch'" !in query) {
            return@accountRoute ok("""[{"message":"Unsupported query","errorCode":"MALFORMED_QUERY"}]""", 400)
        }
        val versions = Regex("WatchVersion__c = '(\\d+)'").findAll(query).map { match -> match.groupValues[1] }.toSet()
        val records = JsonArray(
            it.watches.filter { watch -> versions.isEmpty() || watch.jsonObject.text("WatchVersion__c") in versions },
        )
        ok(buildJsonObject { put("totalSize", records.size); put("records", records) })
    }

    accountRepairRoutes(signedIn, accountAppointmentRoutes(signedIn))
}

/** What the profile update (ProfileUpdateTwistDto) may change. */
private val PROFILE_UPDATE_KEYS = setOf(
    "login", "firstName", "lastName", "firstName2", "lastName2", "civilityCode", "email", "vatCode", "branchID", "phoneNumbers",
)

/** KISA consents never answered, the base a first KISA update is laid on. */
private val KISA_UNANSWERED = json.parseToJsonElement(
    """{"newsletterPersonalData":null,"storeAppointmentPersonalData":null,"lvTermsAndUseConsent":false,
    "mainPersonalDataConsent":false,"additionalPersonalDataConsent":false,"thirdPartiesPersonalDataConsent":false,
    "promotionPersonalDataConsent":false,"requiredAgeConsent":false}""",
).jsonObject
