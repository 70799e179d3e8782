/*
 * Base application that builds the singleton component manager and, before the platform onCreate
 * runs, gives MidasApp a worker factory wired to the APK download worker's provider.
 */
package app.nav;

import android.app.Application;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import app.lambdas.IndexedLambda;

import com.soldedor.android.app.MidasApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Collections;

public abstract class HiltBaseApplication extends Application
    implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new IndexedLambda(this, 28));

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag limits injection to the first onCreate call.
    if (!injected) {
      injected = true;
      // The map has a single entry, keyed by the download worker's class name, so no other worker
      // name finds a factory in it; the component must also be a SingletonComponentImpl for the
      // cast below.
      MidasAppEntryPoint entryPoint = (MidasAppEntryPoint) generatedComponent();
      ((MidasApp) UnsafeCasts.unsafeCast(this)).workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(Collections.singletonMap("com.soldedor.android.core.forceupdate.download.ApkDownloadWorker",
          ((SingletonComponentImpl) entryPoint).apkDownloadWorkerFactoryProvider));
    }
    super.onCreate();
  }
}
