package auth

import android.content.Context
import android.os.Build
import android.os.Looper
import app.flows.FlowHolder
import app.flows.TokenRepository
import app.network.AuthInterceptor
import app.network.TimingInterceptor
import app.network.UserAgentInterceptor
import app.push.PushRepository
import app.push.PushTokenManager
import app.update.UpdateGraph
import com.soldedor.android.data.auth.AuthApi
import com.soldedor.android.data.push.PushApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network and account classes joined as SingletonProvider builds them (cases 5–13, 19–22,
 * 27–29), one instance each, until the Hilt component builds them in tests. The base URL is read
 * from the midas.baseUrl property, as case 22 reads it.
 */
class AuthGraph(val context: Context, baseUrl: String) {
    init {
        System.setProperty("midas.baseUrl", baseUrl)
    }

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val tokenStore = TokenRepository(context)
    val flowHolder = FlowHolder()
    internal lateinit var authRepository: AuthRepositoryImpl
    val sessionController = SessionController(Lazy { authRepository }, tokenStore)
    val authInterceptor = AuthInterceptor(tokenStore, sessionController, flowHolder)
    val userAgent = "SampleAndroid/0.1.5 (Android ${Build.VERSION.RELEASE ?: "unknown"}; ${Build.MODEL ?: "unknown"})"
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .writeTimeout(20L, TimeUnit.SECONDS)
        // Case 6's InMemoryCookieJar waits on its lambda file (ChartDrawAction) to compile; no
        // auth route sets cookies.
        .addInterceptor(UserAgentInterceptor(userAgent))
        .addInterceptor(authInterceptor)
        .addInterceptor(TimingInterceptor())
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(System.getProperty("midas.baseUrl", "https://api.gameapp.example/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
    val authApi: AuthApi = retrofit.create(AuthApi::class.java)
    val forceUpdateRepository = UpdateGraph(context).forceUpdateRepo

    init {
        authRepository = AuthRepositoryImpl(authApi, tokenStore, context, moshi, forceUpdateRepository)
    }

    val pushRepository = PushRepository(retrofit.create(PushApi::class.java), context)
    val pushTokenManager = PushTokenManager(pushRepository)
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
