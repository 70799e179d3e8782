package com.soldedor.android.feature.more

import android.content.Context
import android.os.Build
import android.os.Looper
import app.flows.FlowHolder
import app.flows.TokenRepository
import app.game.hub.GameHubClient
import app.network.AuthInterceptor
import app.network.TimingInterceptor
import app.network.UserAgentInterceptor
import app.update.UpdateGraph
import auth.AuthRepositoryImpl
import auth.SessionController
import com.soldedor.android.data.auth.AuthApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The account classes the More tab's view models use, joined as SingletonProvider builds them
 * (cases 5–13, 19, 22, 24), one instance each, until the Hilt component builds them in tests. The
 * base URL is read from the midas.baseUrl property, as case 22 reads it.
 */
class MoreGraph(val context: Context, baseUrl: String) {
    init {
        System.setProperty("midas.baseUrl", baseUrl)
    }

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val tokenStore = TokenRepository(context)
    internal lateinit var authRepository: AuthRepositoryImpl
    val sessionController = SessionController(Lazy { authRepository }, tokenStore)
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .writeTimeout(20L, TimeUnit.SECONDS)
        .addInterceptor(UserAgentInterceptor("SampleAndroid/0.1.5 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"))
        .addInterceptor(AuthInterceptor(tokenStore, sessionController, FlowHolder()))
        .addInterceptor(TimingInterceptor())
        .build()
    private val retrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(System.getProperty("midas.baseUrl", "https://api.gameapp.example/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    init {
        authRepository = AuthRepositoryImpl(retrofit.create(AuthApi::class.java), tokenStore, context, moshi, UpdateGraph(context).forceUpdateRepo)
    }

    val gameHubClient = GameHubClient(tokenStore, sessionController, moshi, System.getProperty("midas.baseUrl")!!)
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
