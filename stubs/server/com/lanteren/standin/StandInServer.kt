/*
 * Stand-in for the app's own servers, which can't be had here: the publication, catalog and user
 * APIs under {api_base_url}api/ and the URLs the configuration hands out (connected objects,
 * Salesforce, repairs, certificates, wardrobing, ATG). A small working HTTP server on this machine:
 * content comes from the data files in stubs/server/data ("{base}" in them is this server's own
 * address), what changes state (sign-in, cart, wishlist, profile, bookings) is kept in memory.
 */
package com.lanteren.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class StandInServer(private val dataDir: File = File("stubs/server/data")) {

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        /** The groups the route's pattern captured. */
        val params: List<String>
    ) {
        fun header(name: String): String? = headers[name.lowercase()]

        /** The token the request's Authorization header carries (after "Bearer "). */
        fun bearerToken(): String? = header("Authorization")?.removePrefix("Bearer ")?.trim()
    }

    class Response(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

    private class Route(val method: String, val pattern: Regex, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null

    /** This server's address, ending with a slash: the app's `api_base_url`. */
    lateinit var baseUrl: String
        private set

    /** Access tokens handed out: token to the account's e-mail, or null for a guest (a map that holds nulls). */
    val tokens: MutableMap<String, String?> = Collections.synchronizedMap(HashMap())

    /** Registers [handler] for [method] requests whose path (no query) matches [pattern] whole. */
    fun route(method: String, pattern: String, handler: (Request) -> Response) {
        routes += Route(method, Regex(pattern), handler)
    }

    fun start(port: Int = 8080): StandInServer {
        val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        baseUrl = "http://localhost:${server.address.port}/"
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    /** The data file [name] (under stubs/server/data), with "{base}" set to this server's address. */
    fun data(name: String): JsonElement = json.parseToJsonElement(dataText(name))

    fun dataText(name: String): String = File(dataDir, name).readText().replace("{base}", baseUrl)

    fun newToken(email: String?): String = UUID.randomUUID().toString().also { tokens[it] = email }

    /**
     * The signed-in account's e-mail for the request's access token: the first of a bearer token and
     * the app's sfid_access_token header that was handed out for an account or, when the request
     * sends neither, its slas_access_token header's. Null for a guest's token, an unknown one or none.
     */
    fun accountOf(request: Request): String? =
        listOfNotNull(request.bearerToken(), request.header("sfid_access_token"))
            .ifEmpty { listOfNotNull(request.header("slas_access_token")) }
            .firstNotNullOfOrNull { tokens[it] }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val request = Request(
            method = exchange.requestMethod,
            path = path,
            // A parameter given several times holds its values joined by commas.
            query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                val (key, value) = (it.split('=', limit = 2) + "")
                unescaped(key) to unescaped(value)
            }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString(",") },
            headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            body = exchange.requestBody.readBytes().decodeToString(),
            params = emptyList()
        )
        val response = routes.firstNotNullOfOrNull { route ->
            route.pattern.matchEntire(path)?.takeIf { route.method == request.method }?.let {
                route.handler(Request(request.method, path, request.query, request.headers, request.body, it.groupValues.drop(1)))
            }
        } ?: notFound()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.write(response.body)
    }

    init {
        startRoutes()
        shopRoutes()
        accountRoutes()
        editorialRoutes()
        inboxRoutes()
        storeModeRoutes()
        videoCallRoutes()
    }

    companion object {
        val json = Json { ignoreUnknownKeys = true }

        fun ok(body: JsonElement, status: Int = 200) = Response(status, body.toString().encodeToByteArray())

        fun ok(body: String, status: Int = 200) = Response(status, body.encodeToByteArray())

        fun notFound() = Response(404, ByteArray(0))

        fun badRequest() = Response(400, ByteArray(0))

        fun forbidden() = Response(403, ByteArray(0))

        fun unauthorised() = Response(401, ByteArray(0))

        fun noContent() = Response(204, ByteArray(0))

        /** Starts the stand-in on port 8080 (the app's default `api_base_url`) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in server at ${server.baseUrl}")
        }
    }
}
