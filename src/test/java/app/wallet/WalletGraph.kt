package app.wallet

import android.content.Context
import android.os.Looper
import app.auth.AllItemsLoader
import app.auth.CancelWithdrawUseCase
import app.auth.FeedSyncer
import app.auth.IndexLoader
import app.auth.ListSyncer
import app.auth.LoadFinancialTransactionHistoryUseCase
import app.auth.ModelSaver
import app.auth.MultiArgUseCase
import app.auth.TextRepositoryUseCase
import app.auth.TransactionUseCase
import app.flows.FlowHolder
import app.flows.TokenRepository
import app.model.TokenSet
import app.network.AuthInterceptor
import app.network.TimingInterceptor
import app.network.UserAgentInterceptor
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.tx.TxRepository
import auth.SessionController
import com.soldedor.android.data.tx.TxApi
import com.soldedor.android.data.wallet.WalletApi
import com.soldedor.android.feature.balance.BalanceViewModel
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.games.GamesViewModel
import com.soldedor.android.feature.history.HistoryViewModel
import com.soldedor.android.feature.home.HomeViewModel
import com.soldedor.android.feature.wallet.WalletViewModel
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import com.soldedor.android.stubs.StandInBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The wallet's classes joined as SingletonProvider and SwitchingProvider build them (cases 4–9,
 * 13, 20–23, 25, 26; view model cases 0, 3, 7, 8, 9, 25, 26), logged in as [email] with the
 * stand-in's own login. The base URL is read from the midas.baseUrl property, as case 22 reads it.
 */
class WalletGraph(context: Context, backend: StandInBackend, val email: String, password: String) {
    init {
        System.setProperty("midas.baseUrl", backend.baseUrl)
    }

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val tokens = TokenRepository(context)

    init {
        runBlocking { tokens.saveTokens(login(backend, email, password)) }
    }

    // No call here needs a refresh with a fresh token, so the auth repository is never resolved.
    val sessionController = SessionController(Lazy<AuthRepository> { error("no refresh expected") }, tokens)
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .writeTimeout(20L, TimeUnit.SECONDS)
        // case 21's cookie jar (InMemoryCookieJar) is still on the left-out list; the stand-in sets no cookies
        .addInterceptor(UserAgentInterceptor("SampleAndroid/0.1.5 (Android 15; test)"))
        .addInterceptor(AuthInterceptor(tokens, sessionController, FlowHolder()))
        .addInterceptor(TimingInterceptor())
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(System.getProperty("midas.baseUrl", "https://api.gameapp.example/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
    val priceStore = CurrencyPriceStore()
    val walletRepository = WalletRepository(retrofit.create(WalletApi::class.java), moshi, priceStore)
    val txRepository = TxRepository(retrofit.create(TxApi::class.java), moshi)

    private fun history() = LoadFinancialTransactionHistoryUseCase(TransactionUseCase(txRepository), IndexLoader(walletRepository))

    fun balanceViewModel() = BalanceViewModel(AllItemsLoader(walletRepository))
    fun homeViewModel() = HomeViewModel(AllItemsLoader(walletRepository))
    fun depositViewModel() = DepositViewModel(FeedSyncer(walletRepository))
    fun gamesViewModel() = GamesViewModel(TransactionUseCase(txRepository))
    fun historyViewModel() = HistoryViewModel(history())
    fun walletViewModel() = WalletViewModel(AllItemsLoader(walletRepository), history())
    fun withdrawViewModel() = WithdrawViewModel(
        AllItemsLoader(walletRepository), ModelSaver(walletRepository), IndexLoader(walletRepository),
        CancelWithdrawUseCase(walletRepository), ListSyncer(walletRepository), MultiArgUseCase(walletRepository),
        TextRepositoryUseCase(walletRepository),
    )

    companion object {
        /** The stand-in's login, posted as the app's login posts it. */
        fun login(backend: StandInBackend, email: String, password: String): TokenSet {
            val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
            val response = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "auth/login").post(body).build()).execute()
            val moshi = Moshi.Builder().build()
            @Suppress("UNCHECKED_CAST")
            val json = moshi.adapter(Map::class.java).fromJson(response.body!!.string()) as Map<String, Any?>
            return TokenSet(json["accessToken"] as String, json["refreshToken"] as String,
                Instant.parse(json["accessExpiresAt"] as String).epochSecond)
        }
    }
}

/** Runs the main looper (where view models work) until [done] holds, for at most about 10 s. */
fun awaitMain(done: () -> Boolean): Boolean {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}
