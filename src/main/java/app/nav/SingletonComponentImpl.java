package app.nav;

import app.builders.ComponentBuilderImpl;
import app.di.Delegate;
import app.di.Memoizer;
import app.di.Provider;
import app.di.SingleInstance;
import app.util.SpacerHelper;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

/**
 * Application-wide component. Every singleton provider is created once in the constructor and
 * shared by all components built from this one.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
  /**
   * Refers to this object. The builders returned below are handed this reference.
   */
  public final SingletonComponentImpl singletonComponentImpl = this;

  public final ApplicationContextModule applicationContextModule;

  public final Provider progressTrackerProvider;

  public final Provider versionStoreProvider;

  public final Provider apkDownloadWorkerFactoryProvider;

  public final Provider binding7Provider;

  public final Provider sessionManagerProvider;

  public final Delegate auth2ProfileStoreProvider;

  public final Provider binding12Provider;

  public final Provider moshiProvider;

  public final Provider binding16Provider;

  public final Provider binding17Provider;

  public final Provider binding15Provider;

  public final Provider binding18Provider;

  public final Provider forceUpdateRepositoryProvider;

  public final Provider authRepositoryProvider;

  public final Provider binding10Provider;

  public final Provider sessionPolicyProvider;

  public final Provider binding8Provider;

  public final Provider binding20Provider;

  public final Provider binding21Provider;

  public final Provider binding6Provider;

  public final Provider binding22Provider;

  public final Provider binding4Provider;

  public final Provider gameEngineProvider;

  public final Provider walletRepositoryProvider;

  public final Provider bettingRepositoryProvider;

  public final Provider binding26Provider;

  public final Provider transactionRepositoryProvider;

  public final Provider binding29Provider;

  public final Provider binding28Provider;

  public final Provider pushTokenManagerProvider;

  public final Provider pinCodeStoreProvider;

  public final Provider priceRepositoryProvider;

  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The integer passed with this component is the only thing that tells these providers apart.
    // The ids do not follow field order, so changing one ties the field to a different binding.
    this.progressTrackerProvider = SpacerHelper.provider(this, 1);
    this.versionStoreProvider = SpacerHelper.provider(this, 2);
    Provider apkDownloadWorkerFactory = new SingletonSwitchingProvider(this, 0);
    Object uninitialized = Memoizer.UNINITIALIZED;
    // Memoize the provider unless it is already scoped.
    if (!(apkDownloadWorkerFactory instanceof Memoizer) && !(apkDownloadWorkerFactory instanceof SingleInstance)) {
      // The wrapper starts as UNINITIALIZED and keeps the id-0 switching provider as its source.
      // The field below exposes the wrapper, not the raw provider.
      Memoizer memoizer = new Memoizer();
      memoizer.instance = Memoizer.UNINITIALIZED;
      memoizer.provider = apkDownloadWorkerFactory;
      apkDownloadWorkerFactory = memoizer;
    }
    this.apkDownloadWorkerFactoryProvider = apkDownloadWorkerFactory;
    this.binding7Provider = SpacerHelper.provider(this, 7);
    this.sessionManagerProvider = SpacerHelper.provider(this, 9);
    // The placeholder must exist before the providers built between here and the binding step,
    // since until then they can only hold this empty delegate.
    this.auth2ProfileStoreProvider = new Delegate();
    this.binding12Provider = SpacerHelper.provider(this, 12);
    this.moshiProvider = SpacerHelper.provider(this, 13);
    this.binding16Provider = SpacerHelper.provider(this, 16);
    this.binding17Provider = SpacerHelper.provider(this, 17);
    this.binding15Provider = SpacerHelper.provider(this, 15);
    this.binding18Provider = SpacerHelper.provider(this, 18);
    this.forceUpdateRepositoryProvider = SpacerHelper.provider(this, 14);
    this.authRepositoryProvider = SpacerHelper.provider(this, 11);
    this.binding10Provider = SpacerHelper.provider(this, 10);
    this.sessionPolicyProvider = SpacerHelper.provider(this, 19);
    this.binding8Provider = SpacerHelper.provider(this, 8);
    this.binding20Provider = SpacerHelper.provider(this, 20);
    this.binding21Provider = SpacerHelper.provider(this, 21);
    this.binding6Provider = SpacerHelper.provider(this, 6);
    this.binding22Provider = SpacerHelper.provider(this, 22);
    // The delegate is bound late so that providers created above can already refer to it.
    Delegate delegate = this.auth2ProfileStoreProvider;
    Provider delegatedProvider = SpacerHelper.provider(this, 5);
    // A delegate can be bound only once. A second binding throws IllegalStateException instead of
    // silently replacing the target.
    if (delegate.delegate != null) {
      throw new IllegalStateException();
    }
    delegate.delegate = delegatedProvider;
    this.binding4Provider = SpacerHelper.provider(this, 4);
    this.gameEngineProvider = SpacerHelper.provider(this, 23);
    this.walletRepositoryProvider = SpacerHelper.provider(this, 3);
    this.bettingRepositoryProvider = SpacerHelper.provider(this, 24);
    this.binding26Provider = SpacerHelper.provider(this, 26);
    this.transactionRepositoryProvider = SpacerHelper.provider(this, 25);
    this.binding29Provider = SpacerHelper.provider(this, 29);
    this.binding28Provider = SpacerHelper.provider(this, 28);
    this.pushTokenManagerProvider = SpacerHelper.provider(this, 27);
    this.pinCodeStoreProvider = SpacerHelper.provider(this, 30);
    this.priceRepositoryProvider = SpacerHelper.provider(this, 31);
  }

  /**
   * Nothing is ever added, so this set is always empty.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Retained and service builders share ComponentBuilderImpl. Only the constructor arity
    // differs, and services pass null as the second argument.
    return new ComponentBuilderImpl(singletonComponentImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ComponentBuilderImpl(singletonComponentImpl, null);
  }
}
