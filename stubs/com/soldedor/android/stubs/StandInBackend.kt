// Stand-in for the game's backend, which can't be had here: one in-process server on 127.0.0.1
// (random free port) serving the REST routes under the base URL (auth/*, wallet/*, push/*) and
// the two SignalR hubs (/hubs/game, /hubs/trading). The tests and the start command start it with
// StandInBackend.start() and point the app's base URL at baseUrl. Every answer is computed from
// the request and the state this server keeps: accounts it registered, tokens it issued, balances
// and a ledger it keeps, outcomes drawn from one seeded java.util.Random.
package com.soldedor.android.stubs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.Closeable
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.time.Instant
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ServerSocketFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInBackend private constructor(seed: Long) : Closeable {
    private val server = MockWebServer()

    /** Every e-mail this server "sent" (login, registration, password reset and device codes). */
    val outbox = Outbox()

    /** One lock over all the state below; hub events are queued on the sockets, never awaited. */
    internal val lock = Any()
    internal val random = Random(seed)
    internal val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stand-in-backend").apply { isDaemon = true } }
    internal val auth = StandInAuth(this)
    internal val wallet = StandInWallet(this)
    internal val hubs = StandInHubs(this)
    internal val games = StandInGames(this)

    /** Milliseconds of a crash round's betting countdown, and of the pause after a crash. */
    var crashBettingMillis = 10_000L
    var crashPauseMillis = 3_000L

    /** The `appUpdate` object of every token answer (login, login by code, register, refresh); null sends none. */
    @Volatile var appUpdate: Map<String, Any?>? = null

    /** Ends with '/', as the app's Retrofit base URL must. */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    private fun startServer(port: Int) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(Call(request))
        }
        // Without TCP_NODELAY, an event frame followed by a completion frame waits on the client's delayed ACK (~40 ms a hub call).
        server.serverSocketFactory = object : ServerSocketFactory() {
            override fun createServerSocket(): ServerSocket = object : ServerSocket() {
                override fun accept(): Socket = Socket().also { implAccept(it); it.tcpNoDelay = true }
            }
            override fun createServerSocket(port: Int) = throw UnsupportedOperationException()
            override fun createServerSocket(port: Int, backlog: Int) = throw UnsupportedOperationException()
            override fun createServerSocket(port: Int, backlog: Int, address: InetAddress?) = throw UnsupportedOperationException()
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        // MockWebServer records every request; drop them so a long start command doesn't pile them up.
        scheduler.scheduleWithFixedDelay({ while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit }, 10, 10, TimeUnit.SECONDS)
        hubs.startKeepAlive()
    }

    private fun route(call: Call): MockResponse = try {
        val path = call.path
        when {
            path == "hubs/game/negotiate" || path == "hubs/trading/negotiate" -> hubs.negotiate(call)
            path == "hubs/game" || path == "hubs/trading" -> hubs.upgrade(call)
            path.startsWith("auth/") -> synchronized(lock) { auth.route(call) }
            path.startsWith("wallet/") || path.startsWith("push/") -> synchronized(lock) { wallet.route(call) }
            else -> throw Problem(404, "Not Found", "No route for ${call.method} /$path")
        }
    } catch (p: Problem) {
        p.response()
    } catch (e: Exception) {
        Problem(500, "Internal Server Error", e.toString()).response()
    }

    /** Registers an account directly, as the register route would after its e-mail check. */
    fun register(email: String, password: String): String = synchronized(lock) { auth.createUser(email, password).id }

    /** Credits (or, with a negative amount, debits) an account and writes a DEPOSIT ledger entry. */
    fun credit(email: String, currency: String, amount: BigDecimal) {
        synchronized(lock) {
            val user = auth.userByEmail(email) ?: throw IllegalArgumentException("No account $email")
            wallet.post(user, currency, amount, "DEPOSIT", "Deposit")
        }
    }

    fun credit(email: String, currency: String, amount: Double) = credit(email, currency, BigDecimal.valueOf(amount))

    /** A deposit arriving at an address this server handed out, as a chain would deliver it. */
    fun deposit(address: String, amount: BigDecimal) = synchronized(lock) { wallet.depositTo(address, amount) }

    /** A pending withdrawal the chain rejects, as a chain would fail it; the app may then cancel it (DELETE wallet/withdraw/{id}). */
    fun failWithdrawal(id: String, reason: String = "Rejected by the network") = synchronized(lock) { wallet.failWithdrawal(id, reason) }

    fun balance(email: String, currency: String): BigDecimal = synchronized(lock) {
        wallet.available(auth.userByEmail(email) ?: throw IllegalArgumentException("No account $email"), currency)
    }

    /** Every access token issued so far is refused from now on (401), so the app must refresh. */
    fun expireAccessTokens() = synchronized(lock) { auth.expireAccessTokens() }

    /** A QR login challenge as a second device would show it; the app confirms it on auth/qr/confirm. */
    fun createQrChallenge(): QrChallenge = synchronized(lock) { auth.createQrChallenge() }

    fun qrChallengeConfirmedBy(challengeId: String): String? = synchronized(lock) { auth.qrConfirmedBy(challengeId) }

    /** The push tokens the app registered for an account. */
    fun pushTokens(email: String): List<String> = synchronized(lock) { auth.userByEmail(email)?.pushTokens?.toList().orEmpty() }

    /** The current RFC 6238 code for a TOTP secret this server handed out, as an authenticator app shows it. */
    fun totpCode(secret: String): String = Totp.code(secret, Instant.now().epochSecond)

    override fun close() {
        scheduler.shutdownNow()
        hubs.closeAll()
        server.shutdown()
    }

    companion object {
        /** Starts the server on 127.0.0.1; port 0 takes a free one. */
        @JvmStatic
        @JvmOverloads
        fun start(seed: Long = 1L, port: Int = 0): StandInBackend = StandInBackend(seed).also { it.startServer(port) }
    }
}

data class QrChallenge(val challengeId: String, val qrToken: String)

/** The mail server's side: what was sent to whom, for the tests and the start command to read. */
class Outbox {
    data class Mail(val to: String, val purpose: String, val code: String, val subject: String, val body: String, val sentAt: Instant)

    private val mails = CopyOnWriteArrayList<Mail>()

    /** Called for every mail as it is sent (the start command prints them). */
    @Volatile
    var listener: ((Mail) -> Unit)? = null

    internal fun send(to: String, purpose: String, code: String, subject: String) {
        val mail = Mail(to, purpose, code, subject, "$subject: your code is $code. It expires in 10 minutes.", Instant.now())
        mails.add(mail)
        listener?.invoke(mail)
    }

    fun all(): List<Mail> = mails.toList()

    fun lastTo(email: String): Mail? = mails.lastOrNull { it.to.equals(email, ignoreCase = true) }

    /** The last code mailed to an address, optionally for one purpose ("email_verify", "login", "password_reset", "device_verify"). */
    fun lastCode(email: String, purpose: String? = null): String? =
        mails.lastOrNull { it.to.equals(email, ignoreCase = true) && (purpose == null || it.purpose == purpose) }?.code

    fun clear() = mails.clear()
}

/** An error answered as the ApiProblem JSON the app parses (and as a hub completion's error text). */
internal class Problem(
    val status: Int,
    val title: String,
    message: String,
    val error: String? = null,
    val errors: Map<String, List<String>>? = null,
    val extra: Map<String, Any?> = emptyMap(),
) : RuntimeException(message) {
    fun response(): MockResponse {
        val body = linkedMapOf<String, Any?>("title" to title, "status" to status, "detail" to message, "message" to message)
        if (error != null) body["error"] = error
        if (errors != null) body["errors"] = errors
        body.putAll(extra)
        val response = jsonResponse(status, body).setHeader("Content-Type", "application/problem+json; charset=utf-8")
        if (status == 401) response.setHeader("WWW-Authenticate", "Bearer error=\"invalid_token\"")
        return response
    }
}

/** One HTTP request with its parsed parts. */
internal class Call(val request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    val url = request.requestUrl!!
    val path: String = url.encodedPath.trim('/')
    val body: Map<String, Any?> by lazy {
        val text = request.body.clone().readUtf8()
        val value = if (text.isBlank()) null else runCatching { parseJson(text) }.getOrElse { throw Problem(400, "Bad Request", "The body is not valid JSON") }
        when (value) {
            null -> emptyMap()
            is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
            else -> throw Problem(400, "Bad Request", "The body must be a JSON object")
        }
    }

    fun query(name: String): String? = url.queryParameter(name)

    /** The Bearer token from the Authorization header, or the access_token query parameter. */
    fun bearer(): String? = request.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        ?: query("access_token")
}

internal val moshi: Moshi = Moshi.Builder().build()
private val anyJson: JsonAdapter<Any> = moshi.adapter(Any::class.java).serializeNulls()

internal fun toJson(value: Any?): String = if (value == null) "null" else anyJson.toJson(value)

internal fun parseJson(text: String): Any? = anyJson.fromJson(text)

internal fun jsonResponse(status: Int, body: Any?): MockResponse =
    MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(toJson(body))

internal fun noContent(): MockResponse = MockResponse().setResponseCode(204)

internal fun badRequest(message: String, field: String? = null, error: String? = null): Problem =
    Problem(400, "Bad Request", message, error, field?.let { mapOf(it to listOf(message)) })

// Readers of JSON values (a Moshi-parsed body field or hub argument), failing with a 400 / hub error.
internal fun Any?.str(name: String): String = when (this) {
    is String -> this
    is Number, is Boolean -> toString()
    else -> throw badRequest("$name is required", name)
}

internal fun Any?.dec(name: String): BigDecimal = when (this) {
    is Number -> BigDecimal(toString())
    is String -> toBigDecimalOrNull()
    else -> null
} ?: throw badRequest("$name must be a number", name)

internal fun Any?.int(name: String): Int = dec(name).toInt()

internal fun Any?.bool(): Boolean = this == true || this == "true"

internal fun Map<String, Any?>.optStr(name: String): String? = (this[name] as? String)?.takeIf { it.isNotBlank() }

/** Money goes over the wire as a JSON number with at most 8 decimals. */
internal fun BigDecimal.money(): Double = setScale(8, RoundingMode.HALF_EVEN).toDouble()

internal fun sha256Hex(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
