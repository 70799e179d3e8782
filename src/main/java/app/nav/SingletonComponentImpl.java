/*
 * Holds the application-wide object graph. Each field is a provider whose object is built by a
 * SingletonProvider chosen by an integer id and, for most fields, cached by DoubleCheck so that
 * every caller shares one instance. The constructor fills the fields in a fixed order and binds a
 * delegate midway, so providers created earlier can reach one created later. The component then
 * hands itself as parent to the retained and service component builders, and activities, the
 * application and view model providers read its fields directly.
 */
package app.nav;

import app.builders.ComponentBuilderImpl;
import app.builders.ServiceComponentBuilderImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends HiltSingletonComponent {
  /**
   * Self reference passed to the child builders; it always equals this.
   */
  public final SingletonComponentImpl singletonComponentImpl = this;

  /**
   * Source of the application Context that SwitchingProvider passes to several view models.
   */
  public final ApplicationContextModule applicationContextModule;

  public final Provider progressTrackerProvider;

  public final Provider versionStoreProvider;

  /**
   * Read by HiltBaseApplication to build the worker factory.
   */
  public final Provider apkDownloadWorkerFactoryProvider;

  public final Provider sessionStoreProvider;

  public final Provider sessionManagerProvider;

  /**
   * Placeholder provider created before its target exists; it is bound to the SingletonProvider
   * with id 5 later in the constructor.
   */
  public final DelegateFactory deferredDelegate;

  public final Provider interactorProvider;

  public final Provider moshiProvider;

  public final Provider dataSourceProvider;

  public final Provider networkClientProvider;

  public final Provider apiServiceProvider;

  public final Provider cryptoProvider;

  public final Provider forceUpdateRepositoryProvider;

  public final Provider authRepositoryProvider;

  public final Provider settingsStoreProvider;

  public final Provider sessionPolicyProvider;

  public final Provider walletPreferencesProvider;

  public final Provider cacheProvider;

  public final Provider clockProvider;

  public final Provider dispatcherProvider;

  public final Provider tokenStoreProvider;

  public final Provider httpClientProvider;

  public final Provider gameEngineProvider;

  public final Provider walletRepositoryProvider;

  public final Provider bettingRepositoryProvider;

  public final Provider historyRepositoryProvider;

  public final Provider transactionRepositoryProvider;

  public final Provider rouletteProvider;

  public final Provider depositProvider;

  public final Provider pushTokenManagerProvider;

  public final Provider pinCodeStoreProvider;

  public final Provider priceRepositoryProvider;

  /**
   * DoubleCheck and SingleCheck call their inner provider only on the first get, so wrapping here
   * builds none of the objects themselves.
   */
  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Ids 0 to 31 are each used exactly once below and do not follow field order; for example,
    // walletRepositoryProvider is id 3 and priceRepositoryProvider is id 31. An id picks what
    // SingletonProvider builds, so changing one changes which object the field returns.
    this.progressTrackerProvider = DoubleCheck.provider(new SingletonProvider(this, 1));
    this.versionStoreProvider = DoubleCheck.provider(new SingletonProvider(this, 2));
    // Memoize the provider unless it is already scoped.
    Provider apkDownloadWorkerFactory = SingleCheck.provider(new SingletonProvider(this, 0));
    // SingleCheck caches without locking, so concurrent first calls may build the worker factory
    // more than once, while the DoubleCheck fields build once.
    this.apkDownloadWorkerFactoryProvider = apkDownloadWorkerFactory;
    this.sessionStoreProvider = DoubleCheck.provider(new SingletonProvider(this, 7));
    this.sessionManagerProvider = DoubleCheck.provider(new SingletonProvider(this, 9));
    // Created empty; a get on it before the setDelegate call below throws IllegalStateException.
    this.deferredDelegate = new DelegateFactory();
    this.interactorProvider = DoubleCheck.provider(new SingletonProvider(this, 12));
    this.moshiProvider = DoubleCheck.provider(new SingletonProvider(this, 13));
    this.dataSourceProvider = DoubleCheck.provider(new SingletonProvider(this, 16));
    this.networkClientProvider = DoubleCheck.provider(new SingletonProvider(this, 17));
    this.apiServiceProvider = DoubleCheck.provider(new SingletonProvider(this, 15));
    this.cryptoProvider = DoubleCheck.provider(new SingletonProvider(this, 18));
    this.forceUpdateRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 14));
    this.authRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 11));
    this.settingsStoreProvider = DoubleCheck.provider(new SingletonProvider(this, 10));
    this.sessionPolicyProvider = DoubleCheck.provider(new SingletonProvider(this, 19));
    this.walletPreferencesProvider = DoubleCheck.provider(new SingletonProvider(this, 8));
    this.cacheProvider = DoubleCheck.provider(new SingletonProvider(this, 20));
    this.clockProvider = DoubleCheck.provider(new SingletonProvider(this, 21));
    this.dispatcherProvider = DoubleCheck.provider(new SingletonProvider(this, 6));
    this.tokenStoreProvider = DoubleCheck.provider(new SingletonProvider(this, 22));
    // The delegate is bound late so that providers created above can already refer to it. A delegate
    // can be bound only once: a second binding throws IllegalStateException instead of silently
    // replacing the target.
    DelegateFactory.setDelegate(this.deferredDelegate, DoubleCheck.provider(new SingletonProvider(this, 5)));
    this.httpClientProvider = DoubleCheck.provider(new SingletonProvider(this, 4));
    this.gameEngineProvider = DoubleCheck.provider(new SingletonProvider(this, 23));
    this.walletRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 3));
    this.bettingRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 24));
    this.historyRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 26));
    this.transactionRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 25));
    this.rouletteProvider = DoubleCheck.provider(new SingletonProvider(this, 29));
    this.depositProvider = DoubleCheck.provider(new SingletonProvider(this, 28));
    this.pushTokenManagerProvider = DoubleCheck.provider(new SingletonProvider(this, 27));
    this.pinCodeStoreProvider = DoubleCheck.provider(new SingletonProvider(this, 30));
    this.priceRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this, 31));
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set means no binding supplies a value for this Hilt flag.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Retained and service builders each get this component as their parent.
    return new ComponentBuilderImpl(singletonComponentImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Like retainedComponentBuilder, each call returns a fresh builder.
    return new ServiceComponentBuilderImpl(singletonComponentImpl);
  }
}
