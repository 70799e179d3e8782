/*
 * Lets WorkManager create the APK download worker with its dependencies. create receives the
 * worker's context and parameters and adds the progress tracker and version store, taken from the
 * singleton component that it reaches through the held provider.
 */
package app.nav;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soldedor.android.core.forceupdate.download.ApkDownloadWorker;

import app.datastore2.VersionStore;
import app.update.DownloadProgressTracker;

public final class ApkDownloadWorkerFactory implements WorkerAssistedFactory {
  public final SingletonProvider provider;

  public ApkDownloadWorkerFactory(SingletonProvider provider) {
    this.provider = provider;
  }

  @Override
  public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
    return new ApkDownloadWorker(context, workerParameters, (DownloadProgressTracker) this.provider.applicationComponent.progressTrackerProvider.get(), (VersionStore) this.provider.applicationComponent.versionStoreProvider.get());
  }
}
