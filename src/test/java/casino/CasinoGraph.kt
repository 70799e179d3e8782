package casino

import android.app.Application
import app.auth.AllItemsLoader
import app.flows.FlowHolder
import app.flows.TokenRepository
import app.game.hub.GameHubClient
import app.model.TokenSet
import app.network.AuthInterceptor
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.update.UpdateGraph
import app.wallet.WalletRepository
import auth.AuthRepositoryImpl
import auth.SessionController
import com.soldedor.android.data.auth.AuthApi
import com.soldedor.android.data.wallet.WalletApi
import com.soldedor.android.stubs.StandInBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import java.time.Instant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * What the casino view models take, joined as SingletonProvider builds it (cases 3–6, 8–13, 19,
 * 23, 24) against the stand-in, with a player logged in through the stand-in's auth/login.
 */
class CasinoGraph(backend: StandInBackend, context: Application, email: String, password: String) {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val tokens = TokenRepository(context)
    val priceStore = CurrencyPriceStore()
    private lateinit var auth: AuthRepositoryImpl
    private val sessionController = SessionController(Lazy<AuthRepository> { auth }, tokens)
    private val retrofit = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens, sessionController, FlowHolder())).build())
        .baseUrl(backend.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
    val authRepository: AuthRepository
    val loadBalance = AllItemsLoader(WalletRepository(retrofit.create(WalletApi::class.java), moshi, priceStore))
    val hub = GameHubClient(tokens, sessionController, moshi, backend.baseUrl)

    init {
        auth = AuthRepositoryImpl(retrofit.create(AuthApi::class.java), tokens, context, moshi, UpdateGraph(context).forceUpdateRepo)
        authRepository = auth
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "auth/login").post(body).build()).execute()
        @Suppress("UNCHECKED_CAST")
        val json = moshi.adapter(Map::class.java).fromJson(response.body!!.string()) as Map<String, Any?>
        kotlinx.coroutines.runBlocking {
            tokens.saveTokens(TokenSet(json["accessToken"] as String, json["refreshToken"] as String,
                Instant.parse(json["accessExpiresAt"] as String).epochSecond))
        }
    }
}
