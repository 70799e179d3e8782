/*
 * Builds each app-wide object on demand through one switch over switchId. The objects cover
 * networking (the OkHttp client, Retrofit and the API interfaces made from it), JSON, session and
 * token handling, update download, push, and the hub clients. Every dependency is pulled from
 * sibling providers on the singleton component, so building one object can trigger builds of its
 * dependencies first. get returns a new object on each call; any caching is up to whoever holds
 * the provider.
 */
package app.nav;

import android.content.Context;
import android.os.Build;

import com.soldedor.android.data.auth.AuthApi;
import com.soldedor.android.data.push.PushApi;
import com.soldedor.android.data.tx.TxApi;
import com.soldedor.android.data.wallet.WalletApi;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.time.Clock;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import auth.AuthRepositoryImpl;
import app.datastore2.VersionStore;
import app.push.PushSource;
import app.download.ForceUpdateRepo;
import app.download.ForceUpdateRepository;
import app.flows.FlowHolder;
import app.flows.ProgressState;
import app.flows.PinCodeRepositoryImpl;
import app.flows.TokenRepository;
import app.flows.TokenStore;
import app.game.hub.GameHubClient;
import app.network.AuthInterceptor;
import app.network.AuthServiceRef;
import app.network.InMemoryCookieJar;
import app.network.TimingInterceptor;
import app.network.UserAgentInterceptor;
import app.price.CurrencyPriceStore;
import app.push.PushRepository;
import app.push.PushTokenManager;
import app.trading.TradingHubClient;
import app.tx.TxRepository;
import app.update.ApkDownloadManager;
import app.update.DownloadProgressTracker;
import app.update.GooglePlayUpdateManager;
import app.update.UpdateCoordinator;
import app.wallet.WalletRepository;
import auth.SessionController;

// Builds the singleton binding selected by switchId.
public final class SingletonProvider implements Provider {
   public final SingletonComponentImpl applicationComponent;
   /**
    * Fixed per provider instance, so each binding has its own provider, and all of them share the
    * same component.
    */
   public final int switchId;

   public SingletonProvider(SingletonComponentImpl applicationComponent, int switchId) {
      this.applicationComponent = applicationComponent;
      this.switchId = switchId;
   }

   @Override
   public final Object get() {
      SingletonComponentImpl component = this.applicationComponent;
      int switchId = this.switchId;
      switch (switchId) {
         case 0: {
            // Passes this provider so the factory can reach the singleton component's other
            // providers when it creates a worker.
            return new ApkDownloadWorkerFactory(this);
         }
         case 1: {
            return new DownloadProgressTracker();
         }
         case 2 : {
            // VersionStore, like every other context-taking object here, gets the application
            // context from the component's context module rather than an activity context.
            return new VersionStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
         }
         case 3 : {
            return new WalletRepository((WalletApi)component.httpClientProvider.get(), (Moshi)component.moshiProvider.get(), (CurrencyPriceStore)component.gameEngineProvider.get());
         }
         case 4 : {
            // Every API interface here (wallet, auth, transactions, push) is a Retrofit proxy made
            // by create on the Retrofit from deferredDelegate, so all of them use that instance's
            // client, base URL and Moshi converter.
            Retrofit retrofit = (Retrofit)component.deferredDelegate.get();
            Object api = retrofit.create(WalletApi.class);
            return (WalletApi)api;
         }
         case 5 : {
            // The client, the Moshi instance and the base URL come from three sibling providers;
            // the String from tokenStoreProvider is the base URL.
            OkHttpClient okHttpClient = (OkHttpClient)component.dispatcherProvider.get();
            Moshi moshi = (Moshi)component.moshiProvider.get();
            String baseUrl = (String)component.tokenStoreProvider.get();
            // The base URL must end in '/', otherwise baseUrl throws IllegalArgumentException; a
            // path ending in /v1 fails, /v1/ passes.
            // Converter built on the shared Moshi instance; it sits after Retrofit's built-in
            // converters and before the platform ones.
            return new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build();
         }
         case 6 : {
            String userAgent = (String)component.sessionStoreProvider.get();
            UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(userAgent);
            AuthInterceptor authInterceptor = (AuthInterceptor)component.walletPreferencesProvider.get();
            TimingInterceptor loggingInterceptor = (TimingInterceptor)component.cacheProvider.get();
            CookieJar cookieJar = (CookieJar)component.clockProvider.get();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // Connect, read and write timeouts are each 20 seconds; no overall call timeout is set
            // here.
            clientBuilder.connectTimeout(20L, unit);
            clientBuilder.readTimeout(20L, unit);
            clientBuilder.writeTimeout(20L, unit);
            clientBuilder.cookieJar(cookieJar);
            // Application interceptors run in the order they are added. A request passes the
            // user-agent interceptor first, then the auth interceptor, and the timing interceptor
            // last before the network; responses come back through them in reverse order.
            clientBuilder.addInterceptor(userAgentInterceptor);
            clientBuilder.addInterceptor(authInterceptor);
            clientBuilder.addInterceptor(loggingInterceptor);
            return clientBuilder.build();
         }
         case 7 : {
            // Builds the user agent from the fixed prefix, the OS release and the device model,
            // and a null release or model becomes unknown. For example, release 14 on model X1
            // gives a string ending in (Android 14; X1).
            StringBuilder userAgent = new StringBuilder("SampleAndroid/0.1.5 (Android ");
            String release = Build.VERSION.RELEASE;
            StringBuilder withRelease = userAgent.append(release == null ? "unknown" : release).append("; ");
            String model = Build.MODEL;
            return withRelease.append(model != null ? model : "unknown").append(")").toString();
         }
         case 8 : {
            // Takes the token store from sessionManagerProvider, the same provider that cases 10,
            // 11, 24 and 31 read, so all of them get whatever TokenStore it returns.
            return new AuthInterceptor((TokenStore)component.sessionManagerProvider.get(), (AuthServiceRef)component.settingsStoreProvider.get(), (ProgressState)component.sessionPolicyProvider.get());
         }
         case 9 : {
            return new TokenRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
         }
         case 10 : {
            // The auth repository is passed as a Lazy, so it is built only on the first Lazy.get,
            // and DoubleCheck.lazy keeps that first instance for later calls.
            return new SessionController(DoubleCheck.lazy(component.authRepositoryProvider), (TokenStore)component.sessionManagerProvider.get());
         }
         case 11 : {
            return new AuthRepositoryImpl((AuthApi)component.interactorProvider.get(), (TokenStore)component.sessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), (Moshi)component.moshiProvider.get(), (ForceUpdateRepository)component.forceUpdateRepositoryProvider.get());
         }
         case 12 : {
            Retrofit retrofit = (Retrofit)component.deferredDelegate.get();
            Object api = retrofit.create(AuthApi.class);
            return (AuthApi)api;
         }
         case 13 : {
            // KotlinJsonAdapterFactory is added ahead of Moshi's built-in adapters and handles
            // Kotlin classes by reflection.
            Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
            return moshi;
         }
         case 14 : {
            // ForceUpdateRepo takes its Clock from cryptoProvider and its UpdateCoordinator from
            // apiServiceProvider.
            return new ForceUpdateRepo(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), (VersionStore)component.versionStoreProvider.get(), (UpdateCoordinator)component.apiServiceProvider.get(), (Clock)component.cryptoProvider.get());
         }
         case 15 : {
            // The coordinator, the APK download manager in case 16 and the store update manager in
            // case 17 all read the tracker from progressTrackerProvider, which is also the
            // provider the worker factory uses.
            return new UpdateCoordinator(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), (ApkDownloadManager)component.dataSourceProvider.get(), (GooglePlayUpdateManager)component.networkClientProvider.get(), (DownloadProgressTracker)component.progressTrackerProvider.get());
         }
         case 16 : {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            DownloadProgressTracker progressTracker = (DownloadProgressTracker)component.progressTrackerProvider.get();
            return new ApkDownloadManager(context, progressTracker);
         }
         case 17 : {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            DownloadProgressTracker progressTracker = (DownloadProgressTracker)component.progressTrackerProvider.get();
            return new GooglePlayUpdateManager(context, progressTracker);
         }
         case 18 : {
            // Clock.systemUTC reads the current instant from the system clock and reports dates in
            // UTC.
            Clock clock = Clock.systemUTC();
            return clock;
         }
         case 19 : {
            return new FlowHolder();
         }
         case 20 : {
            return new TimingInterceptor();
         }
         case 21 : {
            return new InMemoryCookieJar();
         }
         case 22 : {
            // Base URL; it ends in '/', as case 5 requires. The system property midas.baseUrl points
            // the app at another server (the stand-in backend when run under Robolectric).
            return System.getProperty("midas.baseUrl", "https://api.gameapp.example/");
         }
         case 23 : {
            return new CurrencyPriceStore();
         }
         case 24 : {
            // Both hub clients (the game client here, the trading client in case 31) take the
            // token store, AuthServiceRef and the base URL string; only the game client also gets
            // Moshi.
            return new GameHubClient((TokenStore)component.sessionManagerProvider.get(), (AuthServiceRef)component.settingsStoreProvider.get(), (Moshi)component.moshiProvider.get(), (String)component.tokenStoreProvider.get());
         }
         case 25 : {
            return new TxRepository((TxApi)component.historyRepositoryProvider.get(), (Moshi)component.moshiProvider.get());
         }
         case 26 : {
            Retrofit retrofit = (Retrofit)component.deferredDelegate.get();
            Object api = retrofit.create(TxApi.class);
            return (TxApi)api;
         }
         case 27 : {
            // depositProvider is cast to PushSource here and to PushRepository in the service
            // component.
            return new PushTokenManager((PushSource)component.depositProvider.get());
         }
         case 28 : {
            return new PushRepository((PushApi)component.rouletteProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
         }
         case 29 : {
            Retrofit retrofit = (Retrofit)component.deferredDelegate.get();
            Object api = retrofit.create(PushApi.class);
            return (PushApi)api;
         }
         case 30 : {
            return new PinCodeRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
         }
         case 31 : {
            return new TradingHubClient((TokenStore)component.sessionManagerProvider.get(), (AuthServiceRef)component.settingsStoreProvider.get(), (String)component.tokenStoreProvider.get());
         }
         default: {
            // Any id outside 0 to 31 throws an AssertionError carrying the id, so a wrong id fails
            // on the first get instead of returning null.
            throw new AssertionError(switchId);
         }
      }
   }
}
