/*
 * Builds the app's own Hilt singleton component through the test application, after pointing the
 * midas.baseUrl property at a backend. Tests read repositories, clients and stores through typed
 * getters. Each getter asks the component's provider again and casts the result. View models come
 * from a ViewModelCImpl built on the same component. The helpers log a player in by posting to the
 * backend's login and saving the returned tokens, and awaitMain polls the main looper until a
 * condition holds.
 */
package app.nav

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.datastore2.VersionStore
import app.download.ForceUpdateRepo
import app.flows.FlowHolder
import app.flows.TokenRepository
import app.game.hub.GameHubClient
import app.model.TokenSet
import app.price.CurrencyPriceStore
import app.push.PushTokenManager
import app.repository.AuthRepository
import app.trading.TradingHubClient
import app.tx.TxRepository
import app.update.ApkDownloadManager
import app.update.DownloadProgressTracker
import app.update.UpdateCoordinator
import app.wallet.WalletRepository
import auth.SessionController
import com.soldedor.android.app.MidasApp
import com.soldedor.android.data.auth.AuthApi
import com.soldedor.android.stubs.StandInBackend
import com.squareup.moshi.Moshi
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The app's own Hilt component, as MidasApp builds it for the test's application, with the base URL
 * (SingletonProvider case 22) pointed at [backend] when one is given. Each member is what the component's provider
 * gives, and view models come from ViewModelCImpl's providers, as the screens get them.
 */
class AppGraph(val backend: StandInBackend? = null) {
    /**
     * Kotlin runs initializers in declaration order, so the property is set before context and
     * component below are obtained.
     */
    init {
        if (backend != null) System.setProperty("midas.baseUrl", backend.baseUrl)
    }

    val context: MidasApp = ApplicationProvider.getApplicationContext()
    val component = context.generatedComponent() as SingletonComponentImpl
    /**
     * One ViewModelCImpl per graph, on a fresh ActivityRetainedComponentImpl over the shared
     * singleton component.
     */
    private val viewModels = ViewModelCImpl(component, ActivityRetainedComponentImpl(component))

    /**
     * The lambda runs with viewModels as its receiver to pick a provider field. The cast to T is
     * unchecked, so a mismatch surfaces as a ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> viewModel(provider: ViewModelCImpl.() -> SwitchingProvider): T = viewModels.provider().get() as T

    /**
     * These are getters, not stored values: each read calls the provider's get() and casts, so
     * each declared type rests on what that provider returns.
     */
    val moshi get() = component.moshiProvider.get() as Moshi
    val tokenStore get() = component.sessionManagerProvider.get() as TokenRepository
    val sessionController get() = component.settingsStoreProvider.get() as SessionController
    val flowHolder get() = component.sessionPolicyProvider.get() as FlowHolder
    val authRepository get() = component.authRepositoryProvider.get() as AuthRepository
    val okHttpClient get() = component.dispatcherProvider.get() as OkHttpClient
    val retrofit get() = component.deferredDelegate.get() as Retrofit
    val authApi get() = component.interactorProvider.get() as AuthApi
    val pushTokenManager get() = component.pushTokenManagerProvider.get() as PushTokenManager
    val walletRepository get() = component.walletRepositoryProvider.get() as WalletRepository
    val txRepository get() = component.transactionRepositoryProvider.get() as TxRepository
    val priceStore get() = component.gameEngineProvider.get() as CurrencyPriceStore
    val hub get() = component.bettingRepositoryProvider.get() as GameHubClient
    val tradingHub get() = component.priceRepositoryProvider.get() as TradingHubClient
    val progressTracker get() = component.progressTrackerProvider.get() as DownloadProgressTracker
    val versionStore get() = component.versionStoreProvider.get() as VersionStore
    val apkDownloadManager get() = component.dataSourceProvider.get() as ApkDownloadManager
    val updateCoordinator get() = component.apiServiceProvider.get() as UpdateCoordinator
    val forceUpdateRepo get() = component.forceUpdateRepositoryProvider.get() as ForceUpdateRepo

    /** Logs [email] in with the stand-in's own login and stores its tokens, as the app's login stores them. */
    fun logIn(email: String, password: String) = runBlocking { tokenStore.saveTokens(login(backend!!, email, password)) }

    /**
     * Uses a plain OkHttpClient and Moshi, not the component's, so logging in does not go through
     * the app's own client.
     */
    companion object {
        /** The stand-in's login, posted as the app's login posts it. */
        fun login(backend: StandInBackend, email: String, password: String): TokenSet {
            // The path is appended to baseUrl directly, so baseUrl is taken to end in a slash.
            val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
            val response = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "auth/login").post(body).build()).execute()
            @Suppress("UNCHECKED_CAST")
            val json = Moshi.Builder().build().adapter(Map::class.java).fromJson(response.body!!.string()) as Map<String, Any?>
            // accessExpiresAt arrives as an ISO-8601 instant and is stored as epoch seconds.
            return TokenSet(json["accessToken"] as String, json["refreshToken"] as String,
                Instant.parse(json["accessExpiresAt"] as String).epochSecond)
        }
    }
}

/** Runs the main looper (where view models work) until [done] holds, for at most [timeoutMillis]. */
fun awaitMain(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
    // A 10 000 ms timeout gives at most about a thousand rounds, each idling the looper and
    // sleeping 10 ms.
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() <= end) {
        // Idling runs the tasks already posted to the main looper, where view models do their
        // work, before the condition is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    // One more check after the deadline, so a condition met during the last sleep still counts.
    return done()
}
